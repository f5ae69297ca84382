package com.gartavel.shop.module.shop.adapter;

import android.view.View;

/**
 * Click listener that holds a RushbuyAdapter reference; its onClick has no statements.
 */
class CategoryPieceClickListener implements View.OnClickListener {
    private final RushbuyAdapter adapter;

    CategoryPieceClickListener(RushbuyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

    }
}
