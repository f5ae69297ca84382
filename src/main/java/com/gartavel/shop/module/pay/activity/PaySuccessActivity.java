/*
 * Payment success screen that counts down and then closes itself. initData finds the views, and
 * initListener sets the texts and starts a SuccessCountdownTimer; its ticks rewrite finishText and
 * its end finishes the activity. afterInit wires the go-to-orders link. The back arrow and the
 * link both leave early, and onDestroy cancels the timer so it stops touching the finished screen.
 */
package com.gartavel.shop.module.pay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.order.activity.MyOrderActivity;
import com.gartavel.utils.HtmlUtils;

public class PaySuccessActivity extends BaseActivity {
    private Toolbar toolbar;
    private TextView titleView;

    /**
     * Package-private so SuccessCountdownTimer can update this label on each tick.
     */
    TextView finishText;
    private TextView gotoOrderText;
    private CountDownTimer countDownTimer;

    public static void start(Context context) {
        Intent intent = new Intent(context, PaySuccessActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_pay_success);
    }

    @Override
    protected void initData() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new SuccessFinishListener(this));
        titleView = (TextView) findViewById(R.id.tvToolbarTitle);
        titleView.setText(getString(R.string.title_pay_success));
        finishText = (TextView) findViewById(R.id.tvFinish);
        gotoOrderText = (TextView) findViewById(R.id.tvGotoOrder);
    }

    @Override
    protected void initListener() {
        initTexts();
        startCountDown();
    }

    @Override
    protected void afterInit() {
        gotoOrderText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Opens the order list and closes this screen; the running timer is then cancelled in
            // onDestroy.
            case R.id.tvGotoOrder:
                MyOrderActivity.start(context);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void setStatusBarTint() {
    }

    private void initTexts() {
        // Shows 5 at first, until the first tick overwrites it with the timer's own count.
        finishText.setText(getString(R.string.pay_success_finish, 5));
        gotoOrderText.setText(HtmlUtils.fromHtml(getString(R.string.pay_success_goto_order)));
    }

    // Closes the page automatically once the countdown runs out
    private void startCountDown() {
        // Runs for 6000 ms with 1000 ms ticks, and each tick shows whole seconds left, so 5999 ms
        // shows 5. When the time runs out, onFinish closes the page.
        countDownTimer = new SuccessCountdownTimer(this, 6000, 1000);
        countDownTimer.start();
    }
}
