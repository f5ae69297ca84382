/*
 * Routes each row action from the address adapter to the list activity that owns it. A select
 * posts an AddressNote with the address id on the default EventBus. A delete asks the activity to
 * confirm first. An edit opens EditAddressActivity with the address and the activity's shop flag.
 * Set-default reaches the activity only for an address that is not already the default, and any
 * other action value is ignored.
 */
package com.gartavel.shop.module.address.activity;

import android.view.View;

import com.gartavel.model.AddressNote;
import com.gartavel.shop.module.address.adapter.AddressAdapter;
import com.gartavel.shop.module.address.adapter.OnAddressActionListener;
import com.gartavel.shop.module.address.bean.AddressBean;

import org.greenrobot.eventbus.EventBus;

class AddressItemClickListener implements OnAddressActionListener {

    final AddressListActivity activity;

    AddressItemClickListener(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddressAction(View view, AddressBean address, int action) {
        switch (action) {
            case AddressAdapter.ACTION_SELECT:
                EventBus.getDefault().post(new AddressNote(address.id));
                break;
            case AddressAdapter.ACTION_DELETE:
                activity.confirmDelete(address);
                break;
            case AddressAdapter.ACTION_EDIT:
                EditAddressActivity.startWithAddress(activity.context, activity.isFromShop, address);
                break;
            case AddressAdapter.ACTION_SET_DEFAULT:
                // An address that is already the default sends no request, so tapping it again
                // does nothing.
                if (!address.isDefault) {
                    activity.setDefaultAddress(address);
                }
                break;
            default:
                break;
        }
    }
}
