/*
 * Opens the category screen on click: ShopFragment installs this on its category icon, and onClick
 * starts CategoryActivity with an Intent built from the fragment's context.
 */
package com.gartavel.shop.module.shop.fragment;

import android.content.Intent;
import android.view.View;

import com.gartavel.shop.module.shop.activity.CategoryActivity;

class CategoryClickListener implements View.OnClickListener {

    final ShopFragment fragment;

    CategoryClickListener(ShopFragment instance) {
        this.fragment = instance;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.context, CategoryActivity.class));
    }
}
