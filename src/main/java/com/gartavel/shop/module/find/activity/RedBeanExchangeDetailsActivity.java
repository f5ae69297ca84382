/*
 * Shows the details of one red-bean exchange. The static start helper puts the exchange id into
 * the launching intent, and initData looks up the layout's views into fields. initListener reads
 * the id back and requests the conversion detail. The response goes to
 * RedBeanExchangeDetailsCallback, which is given this activity and can reach its package-visible
 * view fields. The back button finishes the screen, and the status bar is drawn transparent over
 * the content.
 */
package com.gartavel.shop.module.find.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;

public class RedBeanExchangeDetailsActivity extends BaseActivity {
    private ImageView backButton;
    ImageView stateImage;
    TextView stateRemindText;
    TextView stateText;
    TextView titleText;
    TextView conditionText;
    TextView orderText;
    TextView timeText;
    LinearLayout infoLayout;
    ImageView productImage;

    /**
     * One callback instance exists per activity, built with this activity and handed to the detail
     * request in initListener.
     */
    ResponseCallback callback = new RedBeanExchangeDetailsCallback(this);

    /**
     * Stores the id under the extra key "id". initListener reads the same key back, so the two
     * names must stay in step.
     */
    public static void start(Context context, String id){
        Bundle extras = new Bundle();
        extras.putString("id",id);

        Intent intent = new Intent(context, RedBeanExchangeDetailsActivity.class);
        intent.putExtras(extras);
        context.startActivity(intent);
    }
    @Override
    protected void initView() {
        setContentView(R.layout.activity_redbean_exchange_detail);
    }

    @Override
    protected void initData() {
        // These lookups need the layout that initView sets. Each cast throws ClassCastException if
        // an id points at a different widget type.
        backButton = (ImageView)findViewById(R.id.activity_redbean_exchange_detail_back);
        stateImage = (ImageView)findViewById(R.id.activity_redbean_exchange_detail_stateimg);
        stateRemindText = (TextView)findViewById(R.id.activity_redbean_exchange_detail_stateremind);
        stateText = (TextView)findViewById(R.id.activity_redbean_exchange_detail_statetext);
        titleText = (TextView)findViewById(R.id.activity_redbean_exchange_detail_title);
        conditionText = (TextView)findViewById(R.id.activity_redbean_exchange_detail_condition);
        orderText = (TextView)findViewById(R.id.activity_redbean_exchange_detail_order);
        timeText = (TextView)findViewById(R.id.activity_redbean_exchange_detail_time);
        infoLayout = (LinearLayout)findViewById(R.id.activity_redbean_exchange_detail_ll);
        productImage = (ImageView)findViewById(R.id.activity_redbean_exchange_detail_image);
    }

    @Override
    protected void initListener() {
        // Bundle.getString returns the default "0" both when "id" is absent and when it was stored
        // as null. So start(ctx, null) sends no request, while start(ctx, "42") requests detail
        // "42".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            String id = bundle.getString("id","0");
            if (!id.equals("0")){
                ApiRequests.getConversionDetail(context, id ,callback);
            }
        }
    }

    @Override
    protected void afterInit() {
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_redbean_exchange_detail_back:
                finish();
                break;
        }
    }

    @Override
    protected void setStatusBarTint() {
        // Below API 21 the bar is left as the theme draws it. From 21 on, the layout extends under
        // the status bar and the bar colour has alpha 0, so the content shows through.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.argb(0, 0, 0, 0));
        }
    }
}
