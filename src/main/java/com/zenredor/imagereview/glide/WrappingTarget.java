/*
 * Wraps another Glide target and forwards each callback and size query to it, doing nothing when
 * the inner target is null. The request is also kept in the wrapper, so getRequest answers even
 * without an inner target. Subclasses reach the wrapped target through the protected field.
 */
package com.zenredor.imagereview.glide;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;

/**
 * @function A holder class containing a target to wrap.
 */
public class WrappingTarget<Z> implements Target<Z> {
    protected final Target<Z> target;
    private Request request;

    public WrappingTarget(Target<Z> target) {
        this.target = target;
    }

    @Override
    public void getSize(SizeReadyCallback callback) {
        // Without an inner target the callback is not invoked here, so no size is reported unless
        // a subclass overrides this.
        if (target != null) {
            target.getSize(callback);
        }
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        if (target != null) {
            target.onLoadStarted(placeholder);
        }
    }

    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        if (target != null) {
            target.onLoadFailed(e, errorDrawable);
        }
    }

    public void onResourceReady(Z resource, GlideAnimation<? super Z> glideAnimation) {
        if (target != null) {
            target.onResourceReady(resource, glideAnimation);
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        if (target != null) {
            target.onLoadCleared(placeholder);
        }
    }

    @Override
    public Request getRequest() {
        return request;
    }

    @Override
    public void setRequest(Request request) {
        // Saved before forwarding, so the wrapper and the inner target hold the same request.
        this.request = request;
        if (target != null) {
            target.setRequest(request);
        }
    }

    @Override
    public void onStart() {
        if (target != null) {
            target.onStart();
        }
    }

    @Override
    public void onStop() {
        if (target != null) {
            target.onStop();
        }
    }

    @Override
    public void onDestroy() {
        if (target != null) {
            target.onDestroy();
        }
    }
}
