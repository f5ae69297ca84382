/*
 * Routes a carousel tap: a usable product id opens product detail, otherwise a usable url opens
 * the web page, otherwise nothing happens.
 */
package com.gartavel.shop.module.home.fragment;

import com.gartavel.shop.module.detail.activity.ProductDetailActivity;
import com.gartavel.shop.module.home.activity.BannerWebActivity;
import com.gartavel.shop.module.home.bean.HomeBannerBean;
import com.youth.banner.listener.BannerListener;

class BannerClickListener implements BannerListener {

    final HomeFragment owner;

    BannerClickListener(HomeFragment f) {
        owner = f;
    }

    @Override
    public void onBannerClick(int position) {

        // The position indexes the list passed to banner.setImages, which is
        // recommendBanner.banners.
        Object obj = owner.banner.getImages().get(position);

        if (!(obj instanceof HomeBannerBean)) {
            return;
        }
        HomeBannerBean bannerBean = (HomeBannerBean) obj;

        // A product id of "0" or "" counts as absent; for example, product_id "0" with url "x"
        // falls through to the web page.
        if (bannerBean.product_id != null && !bannerBean.product_id.equals("0") && !bannerBean.product_id.equals("")) {
            ProductDetailActivity.start(owner.getActivity(), bannerBean.product_id);

        } else if (bannerBean.url != null && !bannerBean.url.equals("") && !bannerBean.url.equals("1")) {
            BannerWebActivity.start(owner.getActivity(), bannerBean.url);
        }
    }
}
