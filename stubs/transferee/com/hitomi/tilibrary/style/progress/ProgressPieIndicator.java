// Stand-in for Transferee's ProgressPieIndicator: a spinner in the middle while an image loads.
package com.hitomi.tilibrary.style.progress;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.hitomi.tilibrary.style.IProgressIndicator;

public class ProgressPieIndicator implements IProgressIndicator {
    private ProgressBar bar;

    @Override
    public void attach(FrameLayout parent) {
        bar = new ProgressBar(parent.getContext());
        bar.setVisibility(View.GONE);
        parent.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void onProgress(int progress) {
        // This stub shows an indeterminate spinner until progress reaches 100, unlike the
        // library's pie, which fills in step with the percentage.
        bar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
    }
}
