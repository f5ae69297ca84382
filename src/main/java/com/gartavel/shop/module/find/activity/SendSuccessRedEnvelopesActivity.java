/*
 * Confirmation screen shown after a red envelope is sent, offering to send another or share it.
 * launch() stores the envelope id, sender id, name, user type and leave word in extras.
 * initListener only copies these into fields, and no view displays them. Back and return both just
 * finish. "Another one" starts HandOutRedEnvelopesActivity and then finishes. Share builds a fresh
 * SendSuccessShareListener and a link from the stored ids.
 */
package com.gartavel.shop.module.find.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.utils.ShareUtils;

/**
 * 再发一个红包
 * 分享给朋友
 */
public class SendSuccessRedEnvelopesActivity extends BaseActivity {

    private ImageView backButton;

    private TextView anotherOneButton;

    private TextView shareButton;

    private TextView returnButton;

    String redEnvelopeId;
    private String leaveWord;
    private String userName;
    private String userId;
    private String userType;

    /**
     * The shopId argument is stored under "id" and read back as redEnvelopeId, which becomes
     * red_id in the share link.
     */
    public static void launch(Context context, String shopId, String userId, String name, String usertype, String leave_word) {
        Bundle bundle = new Bundle();
        bundle.putString("id", shopId);
        bundle.putString("userName", name);
        bundle.putString("userid", userId);
        bundle.putString("usertype", usertype);
        bundle.putString("leave_word", leave_word);
        Intent i = new Intent(context, SendSuccessRedEnvelopesActivity.class);
        i.putExtras(bundle);
        context.startActivity(i);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_sendsuccess_redenvelopes);
    }

    @Override
    protected void initData() {
        backButton = (ImageView) findViewById(R.id.activity_sendsuccess_redenvelopes_back);
        anotherOneButton = (TextView) findViewById(R.id.activity_sendsuccess_redenvelopes_anotherone);
        shareButton = (TextView) findViewById(R.id.activity_sendsuccess_redenvelopes_share);
        returnButton = (TextView) findViewById(R.id.activity_sendsuccess_redenvelopes_return);
    }

    @Override
    protected void initListener() {
        // Without extras the fields keep Java's default of null.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // Missing extras fall back to "0" for the two ids and to empty text for the rest.
            redEnvelopeId = bundle.getString("id", "0");
            userId = bundle.getString("userid", "0");
            userName = bundle.getString("userName", "");
            userType = bundle.getString("usertype", "");
            leaveWord = bundle.getString("leave_word", "");
        }

    }

    @Override
    protected void afterInit() {
        backButton.setOnClickListener(this);
        anotherOneButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        returnButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.activity_sendsuccess_redenvelopes_back:
                finish();
                break;
            case R.id.activity_sendsuccess_redenvelopes_anotherone:
                // Calling finish() right after starting means Back from the hand-out screen skips
                // this confirmation.
                Intent intent = new Intent(context, HandOutRedEnvelopesActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.activity_sendsuccess_redenvelopes_share:
                // Created on each click with this activity and its context, rather than held in a
                // field.
                SendSuccessShareListener shareSelfListener = new SendSuccessShareListener(this, (Activity) context);
                // The leave word is the shared message, sent with the sender label, e.g. 来自X的红包
                // for name X.
                ShareUtils.shareWithBoard((Activity) context, leaveWord, "来自" + userName + "的红包",
                        "http://share.shop.example/hongbao?user_id=" + userId + "&red_id=" + redEnvelopeId + "&user_type=" + userType,
                        "", shareSelfListener);
                break;
            case R.id.activity_sendsuccess_redenvelopes_return:
                // Does the same as back: it just closes the screen.
                finish();
                break;
        }

    }

    @Override
    protected void setStatusBarTint() {
        // Nothing changes below API 21. From API 21 the layout runs under a transparent status
        // bar, which needs translucency cleared and system bar backgrounds drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //内容延伸到状态栏下方，并把状态栏背景设为透明
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(flags);

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

    }
}
