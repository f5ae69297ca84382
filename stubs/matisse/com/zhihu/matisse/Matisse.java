// Stand-in for Matisse (zhihu): starts the image picker for a result and reads the chosen paths from that result.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this);
    }

    public static List<String> obtainPathResult(Intent data) {
        ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH);
        return paths == null ? new ArrayList<String>() : paths;
    }
}
