/*
 * Row long-press handler: reports the tagged AddressBean with ACTION_DELETE and returns true in
 * every case, so the long press is consumed even without a listener.
 */
package com.gartavel.shop.module.address.adapter;

import android.view.View;

import com.gartavel.shop.module.address.bean.AddressBean;

class ItemLongClickListener implements View.OnLongClickListener {
    final AddressAdapter adapter;

    ItemLongClickListener(AddressAdapter adapter){
        this.adapter = adapter;
    }


    @Override
    public boolean onLongClick(View v) {
        AddressBean data = (AddressBean) v.getTag();
        if (adapter.actionListener != null) {
            adapter.actionListener.onAddressAction(v, data, AddressAdapter.ACTION_DELETE);
        }

        return true;
    }
}
