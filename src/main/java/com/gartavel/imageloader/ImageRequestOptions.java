/*
 * RequestOptions subclass whose applyOptions merges other options through apply and casts the
 * result back to this type.
 */
package com.gartavel.imageloader;

import android.support.annotation.NonNull;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options ImageRequestManager stores.
 */
public final class ImageRequestOptions extends RequestOptions {

    @NonNull
    public ImageRequestOptions applyOptions(@NonNull RequestOptions options) {
        return (ImageRequestOptions) apply(options);
    }
}
