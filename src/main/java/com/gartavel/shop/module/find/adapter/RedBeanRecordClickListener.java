/*
 * Opens RedBeanExchangeDetailsActivity for the record whose id RedBeanExchangeRecordAdapter stored
 * in the clicked row's tag, passing that id as a decimal string.
 */
package com.gartavel.shop.module.find.adapter;

import android.view.View;

import com.gartavel.shop.module.find.activity.RedBeanExchangeDetailsActivity;

class RedBeanRecordClickListener implements View.OnClickListener {
    final RedBeanExchangeRecordAdapter adapter;

    RedBeanRecordClickListener(RedBeanExchangeRecordAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        RedBeanExchangeDetailsActivity.start(adapter.context, String.valueOf((int) v.getTag()));
    }
}
