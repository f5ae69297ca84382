/*
 * Closes the photo viewer when any shown photo is tapped, by finishing the activity held by the
 * pager adapter. Tap coordinates are ignored, and the activity's finish override plays its fade.
 */
package com.gartavel.shop.module.photo.activity;

import android.widget.ImageView;

import com.github.chrisbanes.photoview.OnPhotoTapListener;

/**
 * 图片点击关闭
 */
class PhotoTapListener implements OnPhotoTapListener {
    final PhotoViewGroupActivity.PhotoPagerAdapter adapter;

    PhotoTapListener(PhotoViewGroupActivity.PhotoPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPhotoTap(ImageView imageView, float x, float y) {
        adapter.activity.finish();
    }
}
