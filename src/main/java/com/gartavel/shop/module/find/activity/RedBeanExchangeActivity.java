/*
 * Red-bean exchange screen: it holds views for the avatar, name and red-bean count, plus a
 * two-column grid of exchange items. initListener fires two independent requests whose replies go
 * to infoCallback and listCallback. The record button opens the exchange-record screen.
 */
package com.gartavel.shop.module.find.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.find.adapter.RedBeanExchangeAdapter;

public class RedBeanExchangeActivity extends BaseActivity {

    private ImageView backButton;
    ImageView headImage;
    TextView nameText, redBeanNumText;
    private TextView recordButton;
    private RecyclerView exchangeList;
    RedBeanExchangeAdapter exchangeAdapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_redbean_exchange);
    }

    @Override
    protected void initData() {
        backButton = (ImageView) findViewById(R.id.activity_redbean_exchange_back);
        headImage = (ImageView) findViewById(R.id.activity_redbean_exchange_head);
        recordButton = (TextView) findViewById(R.id.activity_redbean_exchange_record);
        nameText = (TextView) findViewById(R.id.activity_redbean_exchange_name);
        redBeanNumText = (TextView) findViewById(R.id.activity_redbean_exchange_redbean);
        exchangeList = (RecyclerView) findViewById(R.id.activity_redbean_exchange_list);
    }

    @Override
    protected void initListener() {
        // Two items to a row.
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        exchangeAdapter = new RedBeanExchangeAdapter(context);
        exchangeList.setLayoutManager(manager);
        exchangeList.setAdapter(exchangeAdapter);
        // Sends the same sign-message request that the sign-in screen uses. Its reply goes to
        // infoCallback.
        ApiRequests.getSignMessage(context, infoCallback);
        // Its reply goes to listCallback, separate from the sign-message reply.
        ApiRequests.getCashShops(context, listCallback);
    }

    @Override
    protected void afterInit() {
        backButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_redbean_exchange_back:
                finish();
                break;
            case R.id.activity_redbean_exchange_record:
                // Opens the exchange record screen. This screen stays on the back stack.
                startActivity(new Intent(context, RedBeanExchangeRecordActivity.class));
                break;
        }
    }

    @Override
    protected void setStatusBarTint() {
        // setStatusBarColor exists only from Lollipop on. The layout flags let the header draw
        // underneath the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            //下面三行使状态栏背景透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.argb(0, 0, 0, 0));
        }
    }
    /**
     * Both callbacks are created during construction, before initListener sends the requests that
     * use them.
     */
    ResponseCallback infoCallback = new RedBeanExchangeInfoCallback(this);
    ResponseCallback listCallback = new CashShopsCallback(this);
}
