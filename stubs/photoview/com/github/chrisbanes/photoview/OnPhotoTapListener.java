// Stand-in for PhotoView's OnPhotoTapListener: told where on the photo a tap fell (0..1 of its width/height).
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
