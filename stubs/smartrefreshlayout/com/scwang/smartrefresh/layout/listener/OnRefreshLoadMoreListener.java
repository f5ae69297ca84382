// Stand-in for SmartRefreshLayout 1.x OnRefreshLoadMoreListener (refresh + load more in one).
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
