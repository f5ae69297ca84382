/*
 * Inflates one full-screen popup whose three choices all go to the single onClick. show fills the
 * prompt and opens the popup centred over the given parent view. Each choice closes it: after
 * sending a WeChat authorization request, after opening the phone login screen, or at once.
 */
package com.gartavel.shop.module.home.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gartavel.App;
import com.gartavel.shop.R;
import com.gartavel.shop.module.login.activity.LoginActivity;
import com.gartavel.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * 微信登录提示: a popup over the main screen that asks the user to sign in, with WeChat or with
 * the phone.
 */
public class WechatLoginPopup implements View.OnClickListener {
    private final Activity activity;
    private final View parent;
    private final PopupWindow popup;
    private final TextView descView;

    public WechatLoginPopup(Activity activity, View parent) {
        this.activity = activity;
        this.parent = parent;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_wechat_login, null, false);
        descView = (TextView) contentView.findViewById(R.id.tvDesc);
        contentView.findViewById(R.id.tvWechatLogin).setOnClickListener(this);
        contentView.findViewById(R.id.tvPhoneLogin).setOnClickListener(this);
        contentView.findViewById(R.id.tvClose).setOnClickListener(this);
        // Match-parent in both directions covers the window; the true argument makes the popup
        // focusable, so it takes input focus from the screen below.
        popup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
    }

    public void show() {
        show(null);
    }

    /**
     * desc replaces the default prompt text when it is not empty.
     */
    public void show(String desc) {
        descView.setText(TextUtils.isEmpty(desc) ? activity.getString(R.string.wechat_login_desc) : desc);
        // Skips showing while the activity is finishing or the popup is already open; the text is
        // set either way, so a second show only changes the prompt.
        if (!activity.isFinishing() && !popup.isShowing()) {
            popup.showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
    }

    public void dismiss() {
        popup.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvWechatLogin:
                // Sign-in is handed to the WeChat app; without it only the phone login is left.
                if (!App.getInstance().getWxApi().isWXAppInstalled()) {
                    ToastUtils.showShortToast("未安装微信");
                    return;
                }
                // The userinfo scope asks for the user's profile, and the state value comes back
                // unchanged with the authorization reply so it can be matched to this login.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "login";
                App.getInstance().getWxApi().sendReq(req);
                // The popup closes only after the request is sent; when WeChat is missing it stays
                // open.
                dismiss();
                break;
            case R.id.tvPhoneLogin:
                dismiss();
                LoginActivity.start(activity);
                break;
            case R.id.tvClose:
                dismiss();
                break;
        }
    }
}
