/*
 * Shows the advertisement attached to a red envelope and either tries to grab the envelope or
 * shows an amount already won. Both launch helpers pass the envelope id, user id, advertisement id
 * and user type, and only start also passes money. initListener reads these values, requests the
 * advertisement detail for AdvertisingCallback, binds an image grid to an image viewer, and then
 * either displays the money or calls gainRedPacket. The confirm button returns result code 10 and
 * closes. A shared-element re-entry scrolls the grid back to the viewed image.
 */
package com.gartavel.shop.module.find.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.find.adapter.AdThreeImageAdapter;
import com.gartavel.shop.module.find.bean.AdvertisingBean;
import com.umeng.socialize.UMShareAPI;

public class RedEnvelopeAdvertisementActivity extends BaseActivity {

    TextView titleText;
    TextView confirmButton;
    TextView contentText;
    TextView advertisementTitleText;
    TextView advertisementContentText;
    RecyclerView advertisementList;

    /**
     * The timer is cancelled both on the confirm tap and in onDestroy. onDestroy also nulls it, so
     * a later cancel is skipped.
     */
    CountDownTimer countDownTimer;

    private String userId;
    private String redEnvelopeId;
    private String advertisingsId;
    private String money;
    private String userType;
    private LinearLayout moneyLayout;

    private Bundle savedState;

    AdThreeImageAdapter adapter;

    ResponseCallback<AdvertisingBean> callback = new AdvertisingCallback(this);

    /**
     * Requires an Activity context because of the cast, and uses request code 10. No money extra
     * is stored, so initListener falls back to "0" and the screen goes on to request the grab.
     */
    public static void startForResult(Context context, String id, String userim, String advertisings_id, String userType){
        Bundle extras = new Bundle();
        extras.putString("id",id);
        extras.putString("userid",userim);
        extras.putString("advertisings_id",advertisings_id);
        extras.putString("usertype", userType);

        Intent intent = new Intent(context, RedEnvelopeAdvertisementActivity.class);
        intent.putExtras(extras);
        ((Activity)context).startActivityForResult(intent,10);
    }

    /**
     * Money other than "0" makes the screen show that amount as already won and skips the grab
     * request. "0" behaves like startForResult, except that the result code never reaches the
     * caller.
     */
    public static void start(Context context, String id, String userim, String advertisings_id, String money, String userType){
        Bundle extras = new Bundle();
        extras.putString("id",id);
        extras.putString("userid",userim);
        extras.putString("advertisings_id",advertisings_id);
        extras.putString("money", money);
        extras.putString("usertype", userType);

        Intent intent = new Intent(context, RedEnvelopeAdvertisementActivity.class);
        intent.putExtras(extras);
        context.startActivity(intent);
    }
    @Override
    protected void initView() {
        setContentView(R.layout.activity_redenvelopes_advertisement);
    }


    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    protected void initData() {
        titleText = (TextView)findViewById(R.id.activity_redenvelopes_advertisement_title);
        confirmButton = (TextView)findViewById(R.id.activity_rob_redenvelopes_jsq);
        contentText = (TextView)findViewById(R.id.activity_rob_redenvelopes_content);
        advertisementTitleText = (TextView)findViewById(R.id.activity_redenvelopes_advertisement_advertisementtitle);
        advertisementList = (RecyclerView)findViewById(R.id.activity_redenvelopes_advertisement_advertisementrv);
        advertisementContentText = (TextView)findViewById(R.id.activity_redenvelopes_advertisement_advertisementcontent);
        moneyLayout = (LinearLayout)findViewById(R.id.activity_rob_redenvelopes_money);
    }

    @Override
    protected void initListener() {
        moneyLayout.setVisibility(View.VISIBLE);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            // Each value defaults to "0" when missing or stored as null; the user type defaults to
            // an empty string instead. Only a real advertisement id triggers the detail request.
            userId = bundle.getString("userid","0");
            advertisingsId = bundle.getString("advertisings_id","0");
            redEnvelopeId = bundle.getString("id","0");
            money = bundle.getString("money","0");
            userType = bundle.getString("usertype","");
            if (!advertisingsId.equals("0")){
                ApiRequests.getAdvertisingDetail(context, advertisingsId, callback);
            }
        }

        // The viewer config is bound to the grid and to the image view id inside each item. It
        // uses the error drawable for missing or failed images, shows a pie progress indicator and
        // a number index, and hands long presses to RedEnvelopeImageListener.
        adapter = new AdThreeImageAdapter(context, com.hitomi.tilibrary.transfer.TransferConfig.build()
                .setMissPlaceHolder(R.drawable.rc_image_error).setErrorPlaceHolder(R.drawable.rc_image_error)
                .setProgressIndicator(new com.hitomi.tilibrary.style.progress.ProgressPieIndicator()).setIndexIndicator(new com.hitomi.tilibrary.style.index.NumberIndexIndicator()).setJustLoadHitImage(true).setOnLongClickListener(new RedEnvelopeImageListener(this))
                .bindRecyclerView(advertisementList, R.id.adapter_advertisement_image));
        advertisementList.setLayoutManager(new NonScrollableGridLayoutManager(this, 3, 1));
        advertisementList.setAdapter(adapter);
        // For example, launching via start with money "5.00" shows 5.00, sets the button to "back
        // to the red envelope hall" and sets the title to "red envelope grabbed". Launching via
        // startForResult leaves money at "0", so gainRedPacket is sent with the user id, envelope
        // id and user type.
        if (!money.equals("0")){
            moneyLayout.setVisibility(View.VISIBLE);
            contentText.setText(money);
            confirmButton.setText("返回红包大厅");
            titleText.setText("成功抢到红包");
        }else {
            ApiRequests.gainRedPacket(context, userId, redEnvelopeId ,userType, new RedEnvelopeAdvertisementRobCallback(this));
        }
    }

    @Override
    protected void afterInit() {
        confirmButton.setOnClickListener(this);
        // While the grab is pending, the button starts unclickable, and nothing in this class
        // makes it clickable again.
        if (money.equals("0")){
            confirmButton.setClickable(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_rob_redenvelopes_jsq:
                // Result code 10 matches the request code used by startForResult. The timer is
                // cancelled before finishing so it does not keep running after the screen closes.
                setResult(10);
                if (countDownTimer != null) countDownTimer.cancel();
                finish();
                break;
        }
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // Reads the position the returning screen stored under "STATE_POSITION"; a missing key
        // scrolls to the first image. The enter transition is postponed so the grid can lay out
        // that item before the shared element looks for its target.
        savedState = data.getExtras();
        int index = savedState.getInt("STATE_POSITION", 0);
        advertisementList.scrollToPosition(index);

        ActivityCompat.postponeEnterTransition(RedEnvelopeAdvertisementActivity.this);

        //在一个预绘制回调中，开始过渡动画
        advertisementList.getViewTreeObserver().addOnPreDrawListener(new PostponedEnterTransitionListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling here covers exits other than the confirm button, such as the system back
        // action.
        if (countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void setStatusBarTint() {
        // From API 21 on, the layout runs under a transparent status bar whose colour has alpha 0.
        // Earlier versions keep the theme's bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.argb(0, 0, 0, 0));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also forwarded to the Umeng share API, which needs it to complete share
        // or login flows started from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
