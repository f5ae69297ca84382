/*
 * Hosts the red envelope hall. It joins chat room "1" on Rong IM, routes incoming messages to
 * RedEnvelopeMessageReceiver, and lists envelopes with refresh and load-more handled by
 * RedEnvelopeHallRefreshListener. An info bar shows red beans and the user's packet count and sum.
 * Each onStart reloads the info bar and the first page, so returning from the sign-in or
 * send-envelope screens refreshes both. Callbacks, listeners and the handler are separate classes
 * given this activity, working through its package-visible fields. onDestroy removes the message
 * listener and leaves the room.
 */
package com.gartavel.shop.module.find.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.gartavel.shop.module.find.adapter.RedEnvelopeHallAdapter;
import com.gartavel.shop.module.find.bean.RedBeanListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.rong.imkit.RongIM;

public class RedEnvelopeHallActivity extends BaseActivity {
    private ImageView backButton;
    private RecyclerView recyclerView;
    private LinearLayout redButton;
    private LinearLayout sendRedEnvelopesButton;
    TextView redBeanText;
    TextView packetCountText;
    TextView packetSumText;
    SmartRefreshLayout refreshLayout;
    /**
     * Paging state is package-visible, so the helper classes handed this activity can reach it.
     * loadHall resets it on every call.
     */
    int page;
    int pageSize;

    private final int typeFirst = 1;
    private final int typeSecond = 2;

    RedEnvelopeHallAdapter adapter;
    RedBeanListBean.DataBean dataBean;

    /**
     * The Handler is created during field initialization on the activity's thread, so it uses that
     * thread's looper. It passes each message to RedEnvelopeHallMessageHandler.
     */
    Handler handler = new Handler(new RedEnvelopeHallMessageHandler(this));

    ResponseCallback detailCallback = new InformationBarCallback(this);
    ResponseCallback listCallback = new RedBeanListCallback(this);

    @Override
    protected void initView() {
        setContentView(R.layout.activity_redenvelopehall);
    }

    @Override
    protected void initData() {
        backButton = (ImageView)findViewById(R.id.activity_redenvelopehall_back);
        recyclerView = (RecyclerView)findViewById(R.id.activity_redenvelopehall_rv);
        redButton = (LinearLayout)findViewById(R.id.activity_redenvelopehall_red);
        sendRedEnvelopesButton = (LinearLayout)findViewById(R.id.activity_redenvelopehall_send_red_envelopes);
        redBeanText = (TextView)findViewById(R.id.activity_redenvelopehall_redbean);
        packetCountText = (TextView)findViewById(R.id.activity_redenvelopehall_my_packet_count);
        packetSumText = (TextView)findViewById(R.id.activity_redenvelopehall_my_packet_sum);
        refreshLayout = (SmartRefreshLayout)findViewById(R.id.activity_redenvelopehall_smartrefresh);
    }

    @Override
    protected void initListener() {
        // The receive listener is set on RongIM statically, so it outlives this activity unless
        // onDestroy clears it. The 20 asks for that many recent room messages when joining.
        RongIM.setOnReceiveMessageListener(new RedEnvelopeMessageReceiver(this));
        RongIM.getInstance().joinChatRoom("1",20, new SendOperationCallback(this));
        adapter = new RedEnvelopeHallAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new RedEnvelopeHallRefreshListener(this));
    }

    @Override
    protected void afterInit() {
        backButton.setOnClickListener(this);
        redButton.setOnClickListener(this);
        sendRedEnvelopesButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.activity_redenvelopehall_back://退出抢红包
                finish();
                break;
            case R.id.activity_redenvelopehall_red:
                intent = new Intent(context, FindSigninActivity.class);
                startActivity(intent);
                break;
            case R.id.activity_redenvelopehall_send_red_envelopes:
                intent = new Intent(context, HandOutRedEnvelopesActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadHall();
    }

    @Override
    protected void onDestroy() {
        // The listener is cleared and the room left before super.onDestroy, so the static listener
        // no longer points at this activity. The null callback means the quit result is ignored.
        RongIM.setOnReceiveMessageListener(null);
        RongIM.getInstance().quitChatRoom("1", null);
        super.onDestroy();
    }

    /**
     * Loads the info bar and the first page of envelopes. The find tab's hall calls it on its own
     * start.
     */
    protected void loadHall() {
        // Example: page 1 and size 10 become getRedPacketHistory(context, "10", "1", ...). Both
        // numbers are sent as strings, size before page.
        page = 1;
        pageSize = 10;
        ApiRequests.getRedPacketInfoBar(context, detailCallback);
        ApiRequests.getRedPacketHistory(context, "" + pageSize, "" + page, listCallback);
    }


    @Override
    protected void setStatusBarTint() {
        // From API 21 on, the hall's content extends under a fully transparent status bar. Older
        // versions are left unchanged.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.argb(0, 0, 0, 0));
        }
    }
}
