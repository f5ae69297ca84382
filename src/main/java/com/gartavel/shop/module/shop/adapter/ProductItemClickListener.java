/*
 * Opens the product detail screen for the HomeListBean tagged on the clicked row. It starts the
 * screen from the adapter's context and passes only the product id.
 */
package com.gartavel.shop.module.shop.adapter;

import android.view.View;
import android.widget.ImageView;

import com.gartavel.shop.R;
import com.gartavel.shop.module.detail.activity.ProductDetailActivity;
import com.gartavel.shop.module.home.bean.HomeListBean;

class ProductItemClickListener implements View.OnClickListener{
    final ProductAdapter adapter;
    ProductItemClickListener(ProductAdapter toAdapter){
        adapter=toAdapter;
    }
    @Override
    public void onClick(View v){
        HomeListBean tag = (HomeListBean) v.getTag();
        ImageView ivImage = (ImageView) v.getTag(R.id.ivItem);
        ProductDetailActivity.start(adapter.context,tag.id);
        
    }
}
