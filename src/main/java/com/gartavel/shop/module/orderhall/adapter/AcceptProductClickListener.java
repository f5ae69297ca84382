/*
 * Handles the accept button on an OrderhallProductAdapter row: a logged-out user is sent to
 * LoginActivity, otherwise a product forward request goes out with the adapter's shareCallback,
 * which is a ProductAcceptCallback.
 */
package com.gartavel.shop.module.orderhall.adapter;

import android.view.View;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.shop.module.account.prefs.UserPrefs;
import com.gartavel.shop.module.login.activity.LoginActivity;
import com.gartavel.shop.module.orderhall.bean.OrderhallProductBean;

class AcceptProductClickListener implements View.OnClickListener {
    final OrderhallProductAdapter adapter;
    final OrderhallProductBean bean;

    AcceptProductClickListener(OrderhallProductAdapter adapter, OrderhallProductBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        //点击share
        UserPrefs userManager = new UserPrefs(adapter.context);
        if (!userManager.getUser().isLogin) {
            LoginActivity.start(adapter.context);
            return;
        }
        ApiRequests.getProductOrderForward(adapter.context, bean.getId() + "", userManager.getUser().id, adapter.shareCallback);
        // Stored on the adapter so ProductAcceptCallback can build the share URL from them; every
        // later accept tap overwrites these values.
        adapter.title = bean.getTitle();
        adapter.image = bean.getImage();
        adapter.id = bean.getId() + "";
        adapter.flag = bean.getFlag();
        adapter.userId = userManager.getUser().id;
    }
}
