/*
 * Static shortcuts over GlideImageLoader for loading a URL into an ImageView. Every method except
 * preload ends in loadWithListenerAndResources, and the methods differ only in which placeholder,
 * error and fallback drawables and which listener they pass; preload fetches without a target
 * view.
 */
package com.gartavel.imageloader.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.gartavel.imageloader.GlideImageLoader;
import com.gartavel.shop.R;

public class ImageLoadHelper {

    /**
     * 预加载全尺寸图片
     */
    public static void preload(Context context, String url) {
        GlideImageLoader.with(context).loadString(url).preload();
    }

    /**
     * 根据图片大小决定是否显示加载占位图
     */
    public static void loadWithSizeCheck(Context context, String url, ImageView iv, int width, int height, @DrawableRes int defaultResId) {
        // getDimension resolves R.dimen.dp_30 to pixels as a float, and if either side is below it
        // all three drawables are 0, otherwise all are ic_loading. For example, where the
        // dimension resolves to 90 px, a 120 by 60 image takes the first branch since 60 < 90.
        if (width < context.getResources().getDimension(R.dimen.dp_30) || height < context.getResources().getDimension(R.dimen.dp_30)) {
            loadWithListenerAndResources(context, url, iv, 0, 0, 0, null);
        } else {
            loadWithListenerAndResources(context, url, iv, R.drawable.ic_loading, R.drawable.ic_loading, R.drawable.ic_loading, null);
        }
    }

    /**
     * 标准方法1-加载图片
     */
    public static void load(Context context, String url, ImageView iv) {
        // ic_loading serves as placeholder, error and fallback alike, with no listener.
        loadWithListenerAndResources(context, url, iv, R.drawable.ic_loading, R.drawable.ic_loading, R.drawable.ic_loading, null);
    }

    public static void loadImage(Context context, String url, ImageView iv) {
        load(context, url, iv);
    }

    /**
     * 标准方法1-加载图片(请使用Activity做参数)
     */
    public static void loadInActivity(final Activity context, String url, final ImageView iv) {
        // Passes the same arguments as loadDefault; the Activity is handed on simply as a Context.
        loadWithListenerAndResources(context, url, iv, 0, 0, 0, null);
    }

    public static void loadDefault(Context context, String url, ImageView iv) {
        loadWithListenerAndResources(context, url, iv, 0, 0, 0, null);
    }

    public static void loadWithPlaceholder(Context context, String url, ImageView iv, @DrawableRes int placeHolder) {
        loadWithListenerAndResources(context, url, iv, placeHolder, 0, 0, null);
    }

    public static void loadWithPlaceholders(Context context, String url, ImageView iv, @DrawableRes int placeHolder, @DrawableRes int errorHolder) {
        loadWithListenerAndResources(context, url, iv, placeHolder, errorHolder, 0, null);
    }

    public static void loadWithThreeResources(Context context, String url, ImageView iv, @DrawableRes int placeHolder, @DrawableRes int errorHolder, @DrawableRes int fallbackHolder) {
        loadWithListenerAndResources(context, url, iv, placeHolder, errorHolder, fallbackHolder, null);
    }

    public static void loadWithListener(Context context, String url, ImageView iv, RequestListener<Drawable> listener) {
        loadWithListenerAndResources(context, url, iv, 0, 0, 0, listener);
    }

    public static void loadWithListenerAndResources(Context context, String url, ImageView iv, @DrawableRes int placeHolder, @DrawableRes int errorHolder, @DrawableRes int fallbackHolder, RequestListener<Drawable> listener) {
        // Options and listener are set on the builder first and into(iv) is called last, which
        // starts the request for this view; url and listener may be null and are passed on as
        // given.
        GlideImageLoader.with(context).loadString(url)
                .withPlaceholder(placeHolder)
                .withError(errorHolder)
                .withFallback(fallbackHolder)
                .withListener(listener).into(iv);
    }
}
