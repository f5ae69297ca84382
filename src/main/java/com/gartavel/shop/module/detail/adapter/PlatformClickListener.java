/*
 * Opens one platform's page. Each instance is bound to a single ProductPlatformBean and starts
 * BannerWebActivity with that bean's url, using the detail adapter's context.
 */
package com.gartavel.shop.module.detail.adapter;

import android.view.View;

import com.gartavel.shop.module.detail.bean.ProductPlatformBean;
import com.gartavel.shop.module.home.activity.BannerWebActivity;

class PlatformClickListener implements View.OnClickListener {
    final ProductDetailAdapter parentAdapter;
    final ProductPlatformBean platformBean;

    PlatformClickListener(ProductDetailAdapter parentAdapter, ProductPlatformBean platformBean) {

        this.parentAdapter = parentAdapter;
        this.platformBean = platformBean;
    }

    @Override
    public void onClick(View v) {
        BannerWebActivity.start(parentAdapter.context, platformBean.url);
    }
}
