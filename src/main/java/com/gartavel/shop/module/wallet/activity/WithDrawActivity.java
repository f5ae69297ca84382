/*
 * Withdrawal screen with OK and Cancel rows and a message field. OK is bound to
 * WithDrawSubmitListener, and withdrawals go through a PayPopupWindow for the pay password. The
 * popup's listener, WithDrawPayListener, and the request callback, WithDrawRequestCallback, are
 * both created from this activity. withdraw sends the amount field and the message to
 * ApiRequests.withdrawWechat.
 */
package com.gartavel.shop.module.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.base.dialog.CommonDialog;
import com.gartavel.shop.module.pay.view.PayPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class WithDrawActivity extends BaseActivity {

    protected TextView cancelText, okText;
    protected LinearLayout cancelLayout, okLayout;
    protected Context context2;
    EditText messageInput;
    private CommonDialog.DialogCallback presenter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, WithDrawActivity.class));
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_withdraw);
    }

    @Override
    protected void initView() {
        cancelText = (TextView) findViewById(R.id.tvCancel);
        okText = (TextView) findViewById(R.id.tvOk);
        cancelLayout = (LinearLayout) findViewById(R.id.llCancel);
        okLayout = (LinearLayout) findViewById(R.id.llOk);
        messageInput = (EditText) findViewById(R.id.etMessage);
        okLayout.setVisibility(View.VISIBLE);
        // The OK row uses WithDrawSubmitListener, not the okClickListener field declared below.
        okLayout.setOnClickListener(new WithDrawSubmitListener(this));
        cancelLayout.setVisibility(View.VISIBLE);
        // The cancel listener has an empty body, so tapping Cancel does nothing.
        cancelLayout.setOnClickListener(cancelClickListener);
    }

    @Override
    protected void initData() {

    }

    /**
     * Opens the popup with no account list and an empty wallet string.
     */
    protected View.OnClickListener okClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showPopup(null, "");
        }
    };

    protected View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    PayPopupWindow popup;
    private PayPopupWindow.PayPopupListener popupListener = new WithDrawPayListener(this);
    ResponseCallback<String> withdrawCallback = new WithDrawRequestCallback(this);

    /**
     * Builds a new popup on every call and anchors it at the bottom centre, relative to the cancel
     * row. The wallet string is concatenated, so a null wallet shows as "null".
     */
    void showPopup(ArrayList<String> wechatAccount, String wallet) {
        popup = new PayPopupWindow(this);
        // The first argument, 0, and the empty second string are passed straight to the popup.
        popup.setPasswordInfo(0, "", "" + wallet, wechatAccount);
        popup.setListener(popupListener);
        popup.showAtLocation(cancelLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    void withdraw(String message, List<String> wechatAccount) {
        // Sends the current amount field with the given message; the reply goes to
        // withdrawCallback.
        ApiRequests.withdrawWechat(this, amount, message, withdrawCallback);
    }

    /**
     * Defaults to 0.0 and is not assigned in this class; it is package-visible so other code in
     * the package can set it.
     */
    double amount;
}
