/*
 * Long-press handler for images shown in the Transferee viewer of AddAdvertisementActivity;
 * onLongClick has an empty body, so a long press has no effect.
 */
package com.gartavel.shop.module.find.activity;

import android.widget.ImageView;

class AddAdvertisementImageListener implements com.hitomi.tilibrary.transfer.Transferee.OnTransfereeLongClickListener {
    final AddAdvertisementActivity activity;

    AddAdvertisementImageListener(AddAdvertisementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLongClick(ImageView mImageView, int showIndex) {

    }
}
