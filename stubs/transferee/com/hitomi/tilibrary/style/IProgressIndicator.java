// Stand-in for Transferee's IProgressIndicator: shows the loading progress of an image.
package com.hitomi.tilibrary.style;

import android.widget.FrameLayout;

public interface IProgressIndicator {
    void attach(FrameLayout parent);

    void onProgress(int progress);
}
