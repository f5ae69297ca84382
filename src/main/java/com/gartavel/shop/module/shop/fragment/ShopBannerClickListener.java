/*
 * Opens a product page or a web page when a ShopFragment banner is tapped, chosen by the fields of
 * the tapped HomeBannerBean.
 */
package com.gartavel.shop.module.shop.fragment;

import com.gartavel.shop.module.detail.activity.ProductDetailActivity;
import com.gartavel.shop.module.home.activity.BannerWebActivity;
import com.gartavel.shop.module.home.bean.HomeBannerBean;
import com.youth.banner.listener.BannerListener;

/**
 * 轮播图点击事件
 */
class ShopBannerClickListener implements BannerListener {

    final ShopFragment fragment;

    ShopBannerClickListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBannerClick(int position) {
        Object obj = fragment.banner.getImages().get(position);
        // Banner images that are not HomeBannerBean objects are ignored.
        if (!(obj instanceof HomeBannerBean)) {
            return;
        }
        HomeBannerBean bean = (HomeBannerBean) obj;
        // A product id wins over a url. A product_id of "0" or "" falls through to the url check,
        // and a url of "" or "1" opens nothing.
        if (bean.product_id != null && !bean
                .product_id.equals("0") && !bean.product_id.equals("")) {
            // 跳转到商品详情页面
            ProductDetailActivity.start(fragment.getActivity(), bean.product_id);
            return;
        }
        if (bean.url != null && !bean.url.equals("") && !bean.url.equals("1")) {
            // 跳转到H5页面
            BannerWebActivity.start(fragment.getActivity(), bean.url);
        }
    }
}
