/*
 * Opens the full mall list screen when the hot-mall section's title row is clicked, starting it
 * from the clicked view's context.
 */
package com.gartavel.shop.module.shop.adapter;

import android.view.View;

import com.gartavel.shop.module.mall.activity.MallListActivity;

class MallMoreClickListener implements View.OnClickListener{
    final ShopHomeAdapter adapter;
    MallMoreClickListener(ShopHomeAdapter toAdapter){
        adapter=toAdapter;
    }
    @Override
    public void onClick(View v){
        MallListActivity.start(v.getContext());
        
    }
}
