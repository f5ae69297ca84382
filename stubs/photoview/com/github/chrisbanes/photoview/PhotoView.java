// Stand-in for PhotoView: an ImageView that fits its photo and reports taps on it to its photo-tap listener.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * Plain FIT_CENTER ImageView without PhotoView's zoom; tap fractions are of the whole view, not
 * the drawn photo.
 */
public class PhotoView extends ImageView {
    private OnPhotoTapListener photoTapListener;
    private float lastX;
    private float lastY;

    public PhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, android.view.MotionEvent event) {
                lastX = event.getX();
                lastY = event.getY();
                return false;
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photoTapListener != null) {
                    photoTapListener.onPhotoTap(PhotoView.this,
                            getWidth() > 0 ? lastX / getWidth() : 0f, getHeight() > 0 ? lastY / getHeight() : 0f);
                }
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }
}
