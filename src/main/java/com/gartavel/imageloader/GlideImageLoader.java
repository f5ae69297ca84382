package com.gartavel.imageloader;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

/**
 * Entry point for image loads: with(context) gives the ImageRequestManager, whose builders are
 * ImageRequestBuilders. One manager serves the whole application; it is always started, like
 * Glide's own manager for the application context.
 */
public final class GlideImageLoader {

    private static ImageRequestManager manager;

    private GlideImageLoader() {
    }

    @NonNull
    public static synchronized ImageRequestManager with(@NonNull Context context) {
        if (manager == null) {
            Context app = context.getApplicationContext();
            manager = new ImageRequestManager(Glide.get(app), new StartedLifecycle(), new NoChildren(), app);
        }
        return manager;
    }

    private static final class StartedLifecycle implements Lifecycle {
        @Override
        public void addListener(@NonNull LifecycleListener listener) {
            listener.onStart();
        }

        @Override
        public void removeListener(@NonNull LifecycleListener listener) {
        }
    }

    private static final class NoChildren implements RequestManagerTreeNode {
        @NonNull
        @Override
        public Set<RequestManager> getDescendants() {
            return Collections.emptySet();
        }
    }
}
