// Stand-in for NewbieGuide: entry point, NewbieGuide.with(activity) gives the guide builder.
package com.app.hubert.guide;

import android.app.Activity;

import com.app.hubert.guide.core.Builder;

public class NewbieGuide {
    public static Builder with(Activity activity) {
        return new Builder(activity);
    }
}
