/*
 * Long-press handler for images shown in the Transferee viewer of
 * RedEnvelopeAdvertisementActivity; its empty onLongClick makes a long press do nothing.
 */
package com.gartavel.shop.module.find.activity;

import android.widget.ImageView;

class RedEnvelopeImageListener implements com.hitomi.tilibrary.transfer.Transferee.OnTransfereeLongClickListener {
    final RedEnvelopeAdvertisementActivity activity;

    RedEnvelopeImageListener(RedEnvelopeAdvertisementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLongClick(ImageView mImageView, int showIndex) {

    }
}
