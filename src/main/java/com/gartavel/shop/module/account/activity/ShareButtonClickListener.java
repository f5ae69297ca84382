/*
 * Dispatches the sharing screen's buttons. Back closes the screen, the two WeChat buttons share
 * the chosen view to chat or to moments, and save writes that view to an image.
 */
package com.gartavel.shop.module.account.activity;

import android.view.View;

import com.gartavel.shop.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 按钮事件监听器
 */
class ShareButtonClickListener implements View.OnClickListener {
    final MyCodeShareActivity activity;

    ShareButtonClickListener(MyCodeShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        View viewPicture;
        // A state of 1 selects oneView, and any other value selects twoView. The view is chosen
        // before the switch, even for the back button.
        if (activity.state == 1) {
            viewPicture = activity.oneView;
        } else {
            viewPicture = activity.twoView;
        }
        switch (view.getId()) {
            case R.id.mycode_share_back:
                activity.finish();
                break;
            case R.id.mycode_share_wx:
                activity.shareView(SHARE_MEDIA.WEIXIN, viewPicture);
                break;
            case R.id.mycode_share_wx_friends:
                activity.shareView(SHARE_MEDIA.WEIXIN_CIRCLE, viewPicture);
                break;
            case R.id.mycode_share_save:
                activity.viewSaveToImage(viewPicture);
                break;
        }
    }
}
