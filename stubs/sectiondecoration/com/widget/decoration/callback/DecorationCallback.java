// Stand-in for SectionItemDecoration's DecorationCallback: told when the pinned section header is tapped or long-pressed.
package com.widget.decoration.callback;

import android.view.View;

public interface DecorationCallback {
    void onSectionClick(View view, int viewType, int position);

    void onSectionLongClick(View view, int viewType, int position);
}
