/*
 * Glide RequestBuilder subclass whose with-prefixed setters call placeholder, error, fallback and
 * listener and cast the result back to this type, so a call chain keeps access to these setters.
 */
package com.gartavel.imageloader;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;

/**
 * RequestBuilder made by ImageRequestManager, with chainable setters that keep this type.
 */
public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

    /**
     * Package-private: only classes in this package, such as ImageRequestManager, can create one;
     * the arguments go straight to Glide's constructor.
     */
    ImageRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager,
                        @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * CheckResult marks that the returned builder must be used, since the setting is held in that
     * returned object.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> withPlaceholder(@DrawableRes int resourceId) {
        // The cast holds only while Glide's setter returns a builder of this same class.
        return (ImageRequestBuilder<TranscodeType>) placeholder(resourceId);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> withError(@DrawableRes int resourceId) {
        return (ImageRequestBuilder<TranscodeType>) error(resourceId);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> withFallback(@DrawableRes int resourceId) {
        return (ImageRequestBuilder<TranscodeType>) fallback(resourceId);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> withListener(@Nullable RequestListener<TranscodeType> listener) {
        // A null listener is passed on to Glide unchanged.
        return (ImageRequestBuilder<TranscodeType>) listener(listener);
    }
}
