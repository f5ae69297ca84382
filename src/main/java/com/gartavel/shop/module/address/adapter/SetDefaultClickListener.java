/*
 * Default-area tap handler: reports the tagged AddressBean with ACTION_SELECT when the adapter is
 * selectable, otherwise with ACTION_SET_DEFAULT, so in selection mode this area selects the
 * address. Nothing is sent without an action listener.
 */
package com.gartavel.shop.module.address.adapter;

import android.view.View;

import com.gartavel.shop.module.address.bean.AddressBean;

class SetDefaultClickListener implements View.OnClickListener {

    final AddressAdapter adapter;


    SetDefaultClickListener(AddressAdapter adapter){
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        AddressBean data = (AddressBean) v.getTag();
        if (adapter.actionListener != null) {
            if (adapter.selectable) {
                adapter.actionListener.onAddressAction(v, data, AddressAdapter.ACTION_SELECT);
            } else {
                adapter.actionListener.onAddressAction(v, data, AddressAdapter.ACTION_SET_DEFAULT);
            }
        }
    }
}
