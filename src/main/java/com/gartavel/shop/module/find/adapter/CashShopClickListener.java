/*
 * Opens SignExchangeShopDetailsActivity for the shop at the position captured when the row was
 * bound, reading that shop from the adapter's current list at click time and passing its id as a
 * string.
 */
package com.gartavel.shop.module.find.adapter;

import android.view.View;

import com.gartavel.shop.module.find.activity.SignExchangeShopDetailsActivity;

class CashShopClickListener implements View.OnClickListener {
    final RedBeanCashShopsAdapter adapter;
    final int position;

    CashShopClickListener(RedBeanCashShopsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        SignExchangeShopDetailsActivity.launch(adapter.context, String.valueOf(adapter.shops.get(position).getId()));
    }
}
