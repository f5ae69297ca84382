/*
 * Opens the product list screen with the "-sold_count" and "blast_top" arguments when the
 * hot-product section's title row is clicked, starting it from the home adapter's context.
 */
package com.gartavel.shop.module.shop.adapter;

import android.view.View;

import com.gartavel.shop.module.detail.activity.ProductListActivity;

class SoldCountClickListener implements View.OnClickListener{
    final ShopHomeAdapter adapter;
    SoldCountClickListener(ShopHomeAdapter toAdapter){
        adapter=toAdapter;
    }
    @Override
    public void onClick(View v){
        ProductListActivity.start(adapter.context,"","-sold_count","","blast_top");
        
    }
}
