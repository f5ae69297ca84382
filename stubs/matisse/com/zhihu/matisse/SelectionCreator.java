// Stand-in for Matisse's SelectionCreator: the picker's settings, then forResult() opens it. The picker here lists
// every image, shows no counters and offers no camera, so countable/capture/captureStrategy change nothing.
package com.zhihu.matisse;

import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.ui.MatisseActivity;

public final class SelectionCreator {
    /** Settings of the picker being shown (one picker at a time, as with the library). */
    public static SelectionCreator current;

    private final Matisse matisse;
    public int themeId;
    public int maxSelectable = 1;
    public ImageEngine imageEngine;

    SelectionCreator(Matisse matisse) {
        this.matisse = matisse;
    }

    public SelectionCreator theme(int themeId) {
        this.themeId = themeId;
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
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
