/*
 * Opens the photo viewer when a review thumbnail is tapped, starting at the tapped position. With
 * a selection listener it first notifies it and passes the image list unchanged. Without one it
 * copies every URL with "/wap/" rewritten to "/view/" and passes the copy.
 */
package com.gartavel.shop.module.review.adapter;

import android.view.View;
import android.widget.ImageView;

import com.gartavel.shop.R;
import com.gartavel.shop.module.photo.activity.PhotoViewGroupActivity;
import com.gartavel.utils.MiscUtils;

import java.util.ArrayList;

class ItemClickListener implements View.OnClickListener {
    final int position;
    final ReviewImageAdapter adapter;
    final ImageView imageView;

    ItemClickListener(ReviewImageAdapter adapter, int position, ImageView imageView) {
        this.adapter = adapter;
        this.position = position;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        // The tag was set in getView to the URL shown at this position.
        String image = v.getTag(R.id.layoutItem).toString();
        if (adapter.listener != null) {
            adapter.listener.onImageSelected(image);
            // The full image list is passed, so the viewer can reach images beyond the three
            // thumbnails in the grid.
            PhotoViewGroupActivity.start(adapter.activity, "Review", (ArrayList<String>)
                    adapter.images, position, imageView);
        } else {
            // A new list is built so the adapter's own URLs stay in their original form.
            ArrayList<String> temp = new ArrayList<>();
            for (String s : adapter.images) {
                s = MiscUtils.replaceSubstring(s, "/wap/", "/view/");
                temp.add(s);
            }
            PhotoViewGroupActivity.start(adapter.activity, "Review", temp,
                    position, imageView);
        }

    }
}
