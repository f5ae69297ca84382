/*
 * Row tap handler: reads the row's tagged AddressBean and reports ACTION_SELECT when the adapter
 * is selectable, otherwise ACTION_EDIT. Without an action listener the tap is ignored.
 */
package com.gartavel.shop.module.address.adapter;

import android.view.View;

import com.gartavel.shop.module.address.bean.AddressBean;

class ItemClickListener implements View.OnClickListener {
    final AddressAdapter adapter;

    ItemClickListener(AddressAdapter adapter){
        this.adapter = adapter;
    }


    @Override
    public void onClick(View v) {
        AddressBean data = (AddressBean) v.getTag();
        if (adapter.actionListener != null) {
            if (adapter.selectable) {
                adapter.actionListener.onAddressAction(v, data, AddressAdapter.ACTION_SELECT);
            } else {
                adapter.actionListener.onAddressAction(v, data, AddressAdapter.ACTION_EDIT);
            }
        }
    }
}
