/*
 * Callback receiving the tapped view, its address record and one of AddressAdapter's ACTION_
 * codes.
 */
package com.gartavel.shop.module.address.adapter;

import android.view.View;

import com.gartavel.shop.module.address.bean.AddressBean;

public interface OnAddressActionListener {
    public void onAddressAction(View v, AddressBean addressBean, int action);
}
