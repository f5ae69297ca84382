package com.gartavel.shop.module.shop.adapter;

import android.view.View;
import android.widget.ImageView;

import com.gartavel.shop.R;
import com.gartavel.shop.module.detail.activity.ProductDetailActivity;
import com.gartavel.shop.module.home.bean.HomeListBean;

/**
 * Opens the detail screen for the product held in the tapped view's tag.
 */
class ProductClickListener implements View.OnClickListener {
    final ProductItemViewHolder owner;

    ProductClickListener(ProductItemViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        HomeListBean bean = (HomeListBean) v.getTag();
        // loadingCallback may be null. onFinish runs as soon as the start call returns, so the
        // pair brackets only the launch.
        if (owner.loadingCallback != null)
            owner.loadingCallback.onStart();
        ImageView image = (ImageView) v.getTag(R.id.ivItem);
        ProductDetailActivity.start(v.getContext(), bean.id);
        if (owner.loadingCallback != null)
            owner.loadingCallback.onFinish();
    }
}
