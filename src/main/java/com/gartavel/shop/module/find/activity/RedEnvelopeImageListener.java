package com.gartavel.shop.module.find.activity;

import android.widget.ImageView;

/**
 * Receives the view and the index of an image on the red envelope advertisement screen but does
 * nothing with them.
 */
class RedEnvelopeImageListener implements com.hitomi.tilibrary.c.t.a {
    final RedEnvelopeAdvertisementActivity activity;

    RedEnvelopeImageListener(RedEnvelopeAdvertisementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(ImageView mImageView, int showIndex) {

    }
}
