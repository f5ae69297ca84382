/*
 * Handles the accept button on an OrderLiuLiangAdapter row: a logged-out user is sent to
 * LoginActivity, otherwise a forward request goes out with the adapter's shareCallback.
 */
package com.gartavel.shop.module.orderhall.adapter;

import android.view.View;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.shop.module.login.activity.LoginActivity;
import com.gartavel.shop.module.orderhall.bean.OrderLiuLiangBean;

class AcceptOrderClickListener implements View.OnClickListener {
    final OrderLiuLiangAdapter adapter;
    final OrderLiuLiangBean bean;

    AcceptOrderClickListener(OrderLiuLiangAdapter adapter, OrderLiuLiangBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        //接单
        if (!adapter.userManager.getUser().isLogin) {
            LoginActivity.start(adapter.context);
            return;
        }
        //点击share
        ApiRequests.getFlowForward(adapter.context, bean.getId() + "", adapter.userManager.getUser().id, adapter.shareCallback);
        // These adapter fields are shared with ShareResultCallback, which builds the share link
        // from whatever values the most recent accept tap stored here.
        adapter.title = bean.getTitle();
        adapter.image = bean.getImage();
        adapter.id = bean.getId() + "";
        adapter.flag = bean.getFlag();
        adapter.userId = adapter.userManager.getUser().id;

    }
}
