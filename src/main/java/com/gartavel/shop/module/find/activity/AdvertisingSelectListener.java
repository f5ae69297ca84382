/*
 * Copies the advertisement picked in the dialog into the red-envelope screen. Its id is stored in
 * advertisingId for later requests, its title is shown in adText, and the add button's image
 * switches to the update icon.
 */
package com.gartavel.shop.module.find.activity;

import com.gartavel.shop.R;
import com.gartavel.shop.module.find.bean.AdvertisingListBean;
import com.gartavel.shop.module.find.dialog.SelectiveAdvertisingDialog;

class AdvertisingSelectListener implements SelectiveAdvertisingDialog.SelectiveAdvertisingSelectListener {

    AdvertisingSelectListener(AdvertisingListCallback outer) {
        this.outer = outer;
    }

    final AdvertisingListCallback outer;

    @Override
    public void onSelected(AdvertisingListBean.DataBean data) {
        outer.activity.advertisingId = data.getId();
        outer.activity.adText.setText(data.getTitle());
        outer.activity.addAdvertisementButton.setImageResource(R.drawable.find_update_advertisement);
    }
}
