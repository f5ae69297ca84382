/*
 * Implements the Matisse picker's ImageEngine with Glide, so the picker's grid and preview load
 * media through Glide. Thumbnails are decoded as bitmaps and cropped to a square, while full
 * images are loaded at the size the picker requests.
 */
package com.gartavel.shop.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * Loads the image picker's thumbnails and previews with Glide.
 */
public class GlideImageEngine implements ImageEngine {

    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // asBitmap decodes a single frame, so thumbnails are still images. override(resize,
        // resize) with centerCrop fills a square cell.
        Glide.with(context).asBitmap().load(uri)
                .apply(new RequestOptions().placeholder(placeholder).override(resize, resize).centerCrop())
                .into(imageView);
    }

    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // GIF thumbnails reuse the still bitmap path above, so they do not animate in the grid.
        loadThumbnail(context, resize, placeholder, imageView, uri);
    }

    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        Glide.with(context).load(uri).apply(new RequestOptions().override(resizeX, resizeY)).into(imageView);
    }

    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // asGif decodes an animated drawable, so a GIF plays in the preview.
        Glide.with(context).asGif().load(uri).apply(new RequestOptions().override(resizeX, resizeY)).into(imageView);
    }

    public boolean supportAnimatedGif() {
        return true;
    }
}
