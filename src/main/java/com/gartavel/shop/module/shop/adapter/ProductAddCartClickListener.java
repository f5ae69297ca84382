/*
 * Adds a product to the cart when a cell's add button is clicked, using the HomeListBean that
 * ProductAdapter stored as the button's tag.
 */
package com.gartavel.shop.module.shop.adapter;

import android.view.View;

import com.gartavel.shop.module.detail.bean.ProductSkuBean;
import com.gartavel.shop.module.home.bean.HomeListBean;

class ProductAddCartClickListener implements View.OnClickListener{
    final ProductAdapter adapter;
    ProductAddCartClickListener(ProductAdapter toAdapter){
        adapter=toAdapter;
    }
    @Override
    public void onClick(View v){
        HomeListBean tag = (HomeListBean) v.getTag();
        // Only the first SKU is added, with quantity 1; a null or empty SKU list makes the click
        // do nothing.
        if(tag.productSkus!=null && tag.productSkus.size()>0){
            ProductSkuBean productSkuBean=tag.productSkus.get(0);
            adapter.addToCart(v.getContext(),productSkuBean.id,1);
        }

        
    }
}
