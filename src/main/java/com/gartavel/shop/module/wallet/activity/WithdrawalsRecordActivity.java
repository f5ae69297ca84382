/*
 * Lists the user's withdrawal records. initData creates an empty list shared with
 * WithdrawalsRecordAdapter and builds a Retrofit service for the ApiConfig.URL_PREFIX_JAVA base.
 * It then enqueues getWithdrawRecords for the current user. The reply arrives asynchronously at
 * WithdrawalsRecordCallback, which is given this activity so it can reach the shared list, the
 * adapter and the empty view. The back button finishes the screen.
 */
package com.gartavel.shop.module.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.gartavel.config.ApiConfig;
import com.gartavel.http.RetrofitFactory;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.account.prefs.UserPrefs;
import com.gartavel.shop.module.wallet.adapter.WithdrawalsRecordAdapter;
import com.gartavel.shop.module.wallet.bean.WithdrawalsRecordBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WithdrawalsRecordActivity extends BaseActivity {

    WithdrawalsRecordAdapter adapter;
    private ImageView backButton;
    private RecyclerView recyclerView;
    View emptyView;
    private UserPrefs userInfo;
    /**
     * The same list instance is handed to the adapter, so filling this list and notifying the
     * adapter updates the display.
     */
    List<WithdrawalsRecordBean.ZfbtksBean> records;

    public static void start(Context context) {
        context.startActivity(new Intent(context, WithdrawalsRecordActivity.class));
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_withdrawal_record);
    }

    @Override
    protected void initView() {
        backButton = (ImageView) findViewById(R.id.activity_withdrawal_record_back);
        recyclerView = (RecyclerView) findViewById(R.id.activity_withdrawal_record_list);
        emptyView = findViewById(R.id.activity_withdrawal_record_none);
    }

    @Override
    protected void initData() {
        userInfo = new UserPrefs(context);
        // The list starts empty, so the RecyclerView shows nothing until the callback adds
        // records.
        records = new ArrayList<>();
        adapter = new WithdrawalsRecordAdapter(context, records);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);
        HashMap<String, String> params = new HashMap<>();
        // The user id is sent both in the params map and as a separate string argument to the
        // service call.
        params.put("userid",userInfo.getUser().id);
        // enqueue is Retrofit's asynchronous call, so initData returns before any records arrive.
        RetrofitFactory.createService(ApiConfig.URL_PREFIX_JAVA)
                .getWithdrawRecords("" + userInfo.getUser().id, params)
                .enqueue(new WithdrawalsRecordCallback(this));
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_withdrawal_record_back:
                finish();
                break;
        }
    }

    @Override
    protected void setStatusBarTint() {
        // On API 21 and above, the same transparent status bar setup as in the other wallet
        // screens is applied.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.argb(0, 0, 0, 0));
        }
    }
}
