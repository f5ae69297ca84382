package com.gartavel.shop.module.shop.adapter;

import android.view.View;

import com.gartavel.shop.module.detail.activity.ProductDetailActivity;
import com.gartavel.shop.module.shopcart.bean.CartGuessLikeBean;

class ProductClickListener implements View.OnClickListener {

    final GuessLikeAdapter adapter;

    ProductClickListener(GuessLikeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag is the bean set in GuessLikeAdapter.onBindViewHolder; + "" turns the id into a
        // string.
        CartGuessLikeBean productSummary = (CartGuessLikeBean) v.getTag();

        ProductDetailActivity.start(v.getContext(), productSummary.getId() + "");

    }
}
