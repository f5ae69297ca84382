/*
 * Opens the product list screen with the "rating" and "hot_top" arguments when the also-like
 * section's more link is clicked, starting it from the home adapter's context.
 */
package com.gartavel.shop.module.shop.adapter;

import android.view.View;

import com.gartavel.shop.module.detail.activity.ProductListActivity;

class RatingClickListener implements View.OnClickListener{
    final ShopHomeAdapter adapter;
    RatingClickListener(ShopHomeAdapter toAdapter){
        adapter=toAdapter;
    }
    @Override
    public void onClick(View v){
        ProductListActivity.start(adapter.context,"","rating","","hot_top");
        
    }
}
