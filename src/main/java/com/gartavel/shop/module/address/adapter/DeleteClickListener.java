/*
 * Delete-button handler: reads the AddressBean tagged on the view by AddressAdapter and reports it
 * with ACTION_DELETE; nothing happens without an action listener.
 */
package com.gartavel.shop.module.address.adapter;

import android.view.View;

import com.gartavel.shop.module.address.bean.AddressBean;

class DeleteClickListener implements View.OnClickListener {

    final AddressAdapter adapter;

    DeleteClickListener(AddressAdapter adapter){
        this.adapter = adapter;

    }
    @Override
    public void onClick(View v) {
        AddressBean data = (AddressBean) v.getTag();
        if (adapter.actionListener != null) {
            adapter.actionListener.onAddressAction(v, data, AddressAdapter.ACTION_DELETE);
        }
    }
}
