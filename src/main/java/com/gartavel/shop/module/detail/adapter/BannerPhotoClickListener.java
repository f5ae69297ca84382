/*
 * Opens the photo viewer for a tapped banner image. It reads the position tag set during binding,
 * copies the adapter's images list, and passes the clicked ImageView as the transition source.
 */
package com.gartavel.shop.module.detail.adapter;

import android.view.View;
import android.widget.ImageView;

import com.gartavel.shop.R;
import com.gartavel.shop.module.photo.activity.PhotoViewGroupActivity;

import java.util.ArrayList;

class BannerPhotoClickListener implements View.OnClickListener {
    final ProductBannerAdapter adapter;

    BannerPhotoClickListener(ProductBannerAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag holds an Integer, so toString plus parseInt recovers the position; the adapter's
        // images must be set or the copy below fails.
        int pos = Integer.parseInt(v.getTag(R.id.product_banner_banner_image).toString());
        ArrayList<String> urls = new ArrayList<>(adapter.images);
        PhotoViewGroupActivity.start(adapter.activity, "", urls, pos, (ImageView) v);
    }
}
