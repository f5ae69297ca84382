package com.gartavel.shop.module.shop.adapter;

import android.view.View;
import android.widget.ImageView;

import com.gartavel.shop.R;
import com.gartavel.shop.module.detail.activity.ProductDetailActivity;
import com.gartavel.shop.module.home.bean.HomeListBean;
import com.gartavel.shop.module.shopcart.bean.CartGuessLikeBean;

/**
 * Opens the detail screen for the product held in the tapped view's tag.
 */
class ProductClickListener implements View.OnClickListener {

    final GuessLikeAdapter adapter;
    final ProductItemViewHolder owner;

    ProductClickListener(GuessLikeAdapter adapter) {
        this.adapter = adapter;
        this.owner = null;
    }

    ProductClickListener(ProductItemViewHolder owner) {
        this.adapter = null;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Built for a ProductItemViewHolder: the tag is that row's HomeListBean.
        if (owner != null) {
            HomeListBean bean = (HomeListBean) v.getTag();
            // loadingCallback may be null. hideLoading runs as soon as the start call returns, so
            // the pair brackets only the launch.
            if (owner.loadingCallback != null)
                owner.loadingCallback.showLoading();
            ImageView image = (ImageView) v.getTag(R.id.ivItem);
            ProductDetailActivity.start(v.getContext(), bean.id);
            if (owner.loadingCallback != null)
                owner.loadingCallback.hideLoading();
            return;
        }
        // The tag is the bean set in GuessLikeAdapter.onBindViewHolder; + "" turns the id into a
        // string.
        CartGuessLikeBean productSummary = (CartGuessLikeBean) v.getTag();

        ProductDetailActivity.start(v.getContext(), productSummary.getId() + "");

    }
}
