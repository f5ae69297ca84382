/*
 * Subclasses Glide's RequestManager so that the request builders it hands out are
 * ImageRequestBuilder instances and its stored option sets are ImageRequestOptions. Each public
 * override of the superclass API forwards to a same-purpose method with a narrower return type.
 * That method calls the superclass version and casts the result. The casts rely on the superclass
 * creating its builders through as(), which is overridden here to construct an ImageRequestBuilder
 * via buildRequest, and setRequestOptions converts any plain RequestOptions as it is stored.
 */
package com.gartavel.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class ImageRequestManager extends RequestManager {

    /**
     * ======================================================================================
     * ======================== 从父类沿用下来的可以直接调用的方法 ===============================
     * ======================================================================================
     */

    @NonNull
    @Override
    public RequestManager applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        // Callers holding only a RequestManager reference land here too; the result is narrowed to
        // ImageRequestManager inside applyDefaultOptions.
        return applyDefaultOptions(requestOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public <ResourceType> RequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // The typed helpers below depend on this override: their superclass calls must reach as()
        // and so buildRequest, or the downcast to ImageRequestBuilder throws ClassCastException.
        return buildRequest(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder<Bitmap> asBitmap() {
        return bitmapRequest();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder<Drawable> asDrawable() {
        return drawableRequest();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder<File> asFile() {
        return fileRequest();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder<GifDrawable> asGif() {
        return gifRequest();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder<File> download(@Nullable Object model) {
        return downloadRequest(model);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder<File> downloadOnly() {
        return downloadOnlyRequest();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
        return loadBitmap(bitmap);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder<Drawable> load(@Nullable Drawable drawable) {
        return loadDrawable(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder<Drawable> load(@Nullable Uri uri) {
        return loadUri(uri);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder<Drawable> load(@Nullable File file) {
        return loadFile(file);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder<Drawable> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return loadResource(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder<Drawable> load(@Nullable Object model) {
        return loadObject(model);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder<Drawable> load(@Nullable String string) {
        return loadString(string);
    }

    @Deprecated
    @Override
    @CheckResult
    public RequestBuilder<Drawable> load(@Nullable URL url) {
        // Kept deprecated to match the superclass overload it overrides; loadNetUrl, which it
        // calls, carries the same marking.
        return loadNetUrl(url);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder<Drawable> load(@Nullable byte[] bytes) {
        return loadBytes(bytes);
    }

    @Override
    @NonNull
    public RequestManager setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        return setDefaultOptions(requestOptions);
    }

    /**
     * Arguments go straight to RequestManager, which sets up the glide and context fields that
     * buildRequest reads.
     */
    public ImageRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @CheckResult
    @NonNull
    public <RT> ImageRequestBuilder<RT> buildRequest(@NonNull Class<RT> resourceClass) {
        // Each call returns a new builder bound to this manager, its Glide instance and its
        // context; nothing is cached between calls.
        return new ImageRequestBuilder<>(glide, this, resourceClass, context);
    }

    @NonNull
    public ImageRequestManager applyDefaultOptions(@NonNull RequestOptions requestOptions) {
        // The cast assumes the superclass returns this same manager, so chained calls keep the
        // ImageRequestManager type.
        return (ImageRequestManager) super.applyDefaultRequestOptions(requestOptions);
    }

    @NonNull
    public ImageRequestManager setDefaultOptions(@NonNull RequestOptions requestOptions) {
        // Same narrowing as applyDefaultOptions; options stored through setRequestOptions below
        // are wrapped if they are not already ImageRequestOptions.
        return (ImageRequestManager) super.setDefaultRequestOptions(requestOptions);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<Bitmap> bitmapRequest() {
        // Must call super.asBitmap() rather than asBitmap(), because asBitmap() here forwards to
        // this method and the call would recurse without end; the other helpers follow the same
        // rule.
        return (ImageRequestBuilder<Bitmap>) super.asBitmap();
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<GifDrawable> gifRequest() {
        return (ImageRequestBuilder<GifDrawable>) super.asGif();
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> drawableRequest() {
        return (ImageRequestBuilder<Drawable>) super.asDrawable();
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> loadBitmap(@Nullable Bitmap bitmap) {
        // The load helpers share one pattern: the superclass overload for the model's type builds
        // the request, the result is cast, and a null model is passed through unchanged.
        return (ImageRequestBuilder<Drawable>) super.load(bitmap);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> loadDrawable(@Nullable Drawable drawable) {
        return (ImageRequestBuilder<Drawable>) super.load(drawable);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> loadString(@Nullable String string) {
        return (ImageRequestBuilder<Drawable>) super.load(string);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> loadUri(@Nullable Uri uri) {
        return (ImageRequestBuilder<Drawable>) super.load(uri);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> loadFile(@Nullable File file) {
        return (ImageRequestBuilder<Drawable>) super.load(file);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> loadResource(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (ImageRequestBuilder<Drawable>) super.load(resourceId);
    }

    @Deprecated
    @CheckResult
    public ImageRequestBuilder<Drawable> loadNetUrl(@Nullable URL url) {
        return (ImageRequestBuilder<Drawable>) super.load(url);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> loadBytes(@Nullable byte[] bytes) {
        return (ImageRequestBuilder<Drawable>) super.load(bytes);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> loadObject(@Nullable Object model) {
        return (ImageRequestBuilder<Drawable>) super.load(model);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<File> downloadOnlyRequest() {
        return (ImageRequestBuilder<File>) super.downloadOnly();
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<File> downloadRequest(@Nullable Object model) {
        return (ImageRequestBuilder<File>) super.download(model);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<File> fileRequest() {
        return (ImageRequestBuilder<File>) super.asFile();
    }


    /**
     * Wrapping here covers every superclass path that stores request options through this method,
     * so the stored type stays ImageRequestOptions.
     */
    @Override
    protected void setRequestOptions(@NonNull RequestOptions requestOptions) {
        // Plain RequestOptions are wrapped so the stored options are always ImageRequestOptions
        if (requestOptions instanceof ImageRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            // The given options are applied onto a fresh ImageRequestOptions, and that new object
            // is what is passed on, not the caller's instance.
            super.setRequestOptions(new ImageRequestOptions().applyOptions(requestOptions));
        }
    }
}
