/*
 * Starts the next hot-product page when the recycler view asks for more: it advances pageNumber,
 * shows the loading footer, then runs LoadMoreRunnable after 400 ms.
 */
package com.gartavel.shop.module.shop.fragment;

import com.shop.view.urecyclerview.URecyclerAdapterFooterStatus;
import com.shop.view.urecyclerview.URecyclerView;

class LoadMoreListener implements URecyclerView.OnLoadMoreListener {

    final ShopFragment fragment;

    LoadMoreListener(ShopFragment instance) {
        this.fragment = instance;
    }

    @Override
    public void loadMore() {
        // Raised before the request; GuessLikeCallback.onFailure steps it back.
        fragment.pageNumber++;
        fragment.refreshRecyclerView.setFooterStatus(URecyclerAdapterFooterStatus.FOOTER_LOADING_MORE);
        fragment.refreshRecyclerView.postDelayed(new LoadMoreRunnable(this), 400);
    }

}
