/*
 * Shares web links and bitmaps through the Umeng share SDK. A link is wrapped in a UMWeb whose
 * thumbnail comes from the given icon or, when that is empty, from the launcher icon. It is then
 * sent through a share board or straight to one platform. The board variants offer only the two
 * WEIXIN targets and catch and print any exception, while shareToPlatform lets exceptions
 * propagate.
 */
package com.gartavel.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.gartavel.shop.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

public class ShareUtils {

    public static void shareWithBoard(Activity context, String title, String message, String link, String icon, UMShareListener listener) {
        try {
            ShareBoardConfig config = new ShareBoardConfig();
            // Centred board with title and indicator hidden and the cancel button tinted with the
            // common line colour.
            config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_CENTER);
            config.setShareboardBackgroundColor(-1);
            config.setTitleVisibility(false);
            config.setCancelButtonBackground(context.getResources().getColor(R.color.common_line_color));
            config.setMenuItemBackgroundColor(-1);
            config.setIndicatorVisibility(false);

            ShareAction shareAction = new ShareAction(context).setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN);
            UMWeb web = new UMWeb(link);
            // The icon string is passed to UMImage as given, and null or empty falls back to the
            // app launcher drawable.
            if (!TextUtils.isEmpty(icon)) {
                web.setThumb(new UMImage(context, icon));
            } else {
                web.setThumb(new UMImage(context, R.drawable.ic_launcher));
            }
            web.setTitle(title);
            web.setDescription(message);
            shareAction.withMedia(web);
            // The callback is set before open so it receives the result of whichever target the
            // user picks.
            shareAction.setCallback(listener).open(config);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void shareToPlatform(Activity context, SHARE_MEDIA platform, String title, String message, String link, String icon, UMShareListener listener) {
        UMWeb web = new UMWeb(link);
        if (!TextUtils.isEmpty(icon)) {
            web.setThumb(new UMImage(context,icon));
        } else {
            web.setThumb(new UMImage(context,R.drawable.ic_launcher));
        }
        web.setTitle(title);
        web.setDescription(message);

        // No board is shown, so the share goes straight to the given platform.
        new ShareAction(context).setPlatform(platform).withMedia(web).setCallback(listener).share();
    }


    public static void shareBitmap(Activity context, Bitmap image, UMShareListener listener) {
        try {
            ShareAction shareAction = new ShareAction(context).setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN);
            shareAction.withMedia(new UMImage(context, image));
            // Opens the board with its default configuration, unlike shareWithBoard.
            shareAction.setCallback(listener).open();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
