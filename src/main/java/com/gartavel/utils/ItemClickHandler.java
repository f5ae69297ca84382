/*
 * Click listener for one list row that remembers the position given at bind time and reports it
 * through the adapter's listener field.
 */
package com.gartavel.utils;

import android.view.View;

class ItemClickHandler implements View.OnClickListener{
    final int position;
    final ListAdapter adapter;

    ItemClickHandler(ListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemSelected(position);
    }
}
