/*
 * Lists the user's red-bean exchange records. initData looks up the back button, the list, the
 * refresh layout and an empty-state view. initListener gives the list a vertical linear layout
 * manager and a RedBeanExchangeRecordAdapter, hands pull-to-refresh to RecordRefreshListener, and
 * sends one record-list request to RedBeanRecordListCallback. Both the listener and the callback
 * are given this activity, so results are applied from those classes through its package-visible
 * fields.
 */
package com.gartavel.shop.module.find.activity;

import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.find.adapter.RedBeanExchangeRecordAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RedBeanExchangeRecordActivity extends BaseActivity {

    private ImageView backButton;
    private RecyclerView recyclerView;
    RedBeanExchangeRecordAdapter adapter;
    SmartRefreshLayout refreshLayout;
    View emptyView;
    ResponseCallback callback = new RedBeanRecordListCallback(this);

    @Override
    protected void initView() {
        setContentView(R.layout.activity_redbean_exchange_record);
    }

    @Override
    protected void initData() {
        backButton = (ImageView)findViewById(R.id.activity_redbean_exchange_record_back);
        recyclerView = (RecyclerView)findViewById(R.id.activity_redbean_exchange_record_list);
        refreshLayout = (SmartRefreshLayout)findViewById(R.id.ultra_ptr);
        emptyView = findViewById(R.id.activity_redbean_exchange_record_none);
    }

    @Override
    protected void initListener() {
        // The layout manager and adapter are attached before the first request goes out, so the
        // list is in place by the time any response is handled.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        adapter = new RedBeanExchangeRecordAdapter(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new RecordRefreshListener(this));

        // This method sends the only request made in this class. Any later reload goes through
        // RecordRefreshListener.
        ApiRequests.getConversionList(context, callback);
    }

    @Override
    protected void afterInit() {
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_redbean_exchange_record_back:
                finish();
                break;
        }
    }

    @Override
    protected void setStatusBarTint() {
        // From API 21 on, content is laid out under a fully transparent status bar. On older
        // versions nothing changes.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.argb(0, 0, 0, 0));
        }
    }
}
