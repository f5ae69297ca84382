// Stand-in for Umeng share's UMImage: an image to share, from a URL, a resource or a bitmap. With no share service
// here nothing reads it back, so it keeps none.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, Bitmap bitmap) {
    }
}
