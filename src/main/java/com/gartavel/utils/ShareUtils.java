package com.gartavel.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.gartavel.shop.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareUtils {

    public static void shareWithBoard(Activity context, String title, String message, String link, String icon, UMShareListener listener) {
        try {
            com.umeng.socialize.shareboard.e config = new com.umeng.socialize.shareboard.e();
            config.f(com.umeng.socialize.shareboard.e.e);
            config.d(-1);
            config.b(false);
            config.c(context.getResources().getColor(R.color.common_line_color));
            config.b(-1);
            config.d(false);

            ShareAction shareAction = new ShareAction(context).setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN);
            com.umeng.socialize.media.f web = new com.umeng.socialize.media.f(link);
            if (!TextUtils.isEmpty(icon)) {
                web.a(new UMImage(context, icon));
            } else {
                web.a(new UMImage(context, R.drawable.ic_launcher));
            }
            web.b(title);
            web.a(message);
            shareAction.withMedia(web);
            shareAction.setCallback(listener).open(config);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void shareToPlatform(Activity context, SHARE_MEDIA platform, String title, String message, String link, String icon, UMShareListener listener) {
        com.umeng.socialize.media.f web = new com.umeng.socialize.media.f(link);
        if (!TextUtils.isEmpty(icon)) {
            web.a(new UMImage(context,icon));
        } else {
            web.a(new UMImage(context,R.drawable.ic_launcher));
        }
        web.b(title);
        web.a(message);

        new ShareAction(context).setPlatform(platform).withMedia(web).setCallback(listener).share();
    }


    public static void shareBitmap(Activity context, Bitmap image, UMShareListener listener) {
        try {
            ShareAction shareAction = new ShareAction(context).setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN);
            shareAction.withMedia(new UMImage(context, image));
            shareAction.setCallback(listener).open();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
