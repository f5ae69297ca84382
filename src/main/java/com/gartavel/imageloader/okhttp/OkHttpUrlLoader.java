/*
 * Lets Glide fetch GlideUrl models over OkHttp. The factory gives each loader it builds the same
 * Call.Factory, and each loader wraps a URL in an OkHttpDataFetcher that supplies the InputStream.
 * When no client is passed in, one process-wide OkHttpClient is created lazily and reused.
 */
package com.gartavel.imageloader.okhttp;

import android.support.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    public static class OkHttpUrlLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {

        private static volatile Call.Factory defaultCallFactory;

        private final Call.Factory callFactory;

        /**
         * Double-checked locking: the volatile field lets the unsynchronized first check see a
         * fully built client, and the second check inside the lock stops two threads from each
         * creating one.
         */
        private static Call.Factory getDefaultCallFactory() {
            if (defaultCallFactory == null) {
                synchronized (OkHttpUrlLoaderFactory.class) {
                    if (defaultCallFactory == null) {
                        defaultCallFactory = new OkHttpClient();
                    }
                }
            }
            return defaultCallFactory;
        }

        public OkHttpUrlLoaderFactory() {
            this(getDefaultCallFactory());
        }

        public OkHttpUrlLoaderFactory(@NonNull Call.Factory callFactory) {
            this.callFactory = callFactory;
        }

        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new OkHttpUrlLoader(callFactory);
        }

        @Override
        public void teardown() {
            // Do nothing, this instance doesn't own the client.
        }
    }

    private final Call.Factory callFactory;

    public OkHttpUrlLoader(@NonNull Call.Factory callFactory) {
        this.callFactory = callFactory;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl model, int width, int height,
            @NonNull Options options) {
        // The GlideUrl itself serves as the load key; width, height and options play no part in
        // the fetch.
        return new LoadData<>(model, new OkHttpDataFetcher(callFactory, model));
    }

    @Override
    public boolean handles(@NonNull GlideUrl model) {
        // Accepts every GlideUrl, so this loader never declines a model.
        return true;
    }
}
