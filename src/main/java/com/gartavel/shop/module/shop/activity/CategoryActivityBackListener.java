/*
 * Click listener that finishes the CategoryActivity it was built with, closing that screen
 * whenever the view it is attached to is tapped.
 */
package com.gartavel.shop.module.shop.activity;

import android.view.View;

class CategoryActivityBackListener implements View.OnClickListener {
    final CategoryActivity activity;

    CategoryActivityBackListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
