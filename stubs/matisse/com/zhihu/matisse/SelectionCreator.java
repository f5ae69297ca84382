// Stand-in for Matisse's SelectionCreator: the picker's settings, then forResult() opens it.
package com.zhihu.matisse;

import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.Set;

public final class SelectionCreator {
    /** Settings of the picker being shown (one picker at a time, as with the library). */
    public static SelectionCreator current;

    private final Matisse matisse;
    public final Set<MimeType> mimeTypes;
    public int themeId;
    public boolean countable;
    public int maxSelectable = 1;
    public boolean capture;
    public CaptureStrategy captureStrategy;
    public ImageEngine imageEngine;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    public SelectionCreator theme(int themeId) {
        this.themeId = themeId;
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        this.countable = countable;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        capture = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        this.captureStrategy = captureStrategy;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public void forResult(int requestCode) {
        current = this;
        matisse.activity.startActivityForResult(new Intent(matisse.activity, MatisseActivity.class), requestCode);
    }
}
