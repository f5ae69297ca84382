/*
 * Shows one red envelope and lets the user grab it, share it or send a new one. start() puts the
 * envelope and sender data into extras. BaseActivity's hooks then set the layout, look up views,
 * read the extras to fill the header and request page 1 of the grab records, and wire clicks;
 * initListener needs the views that initData finds. pageSize, pageIndex, adapter, refreshLayout
 * and surplusText are package-private for the same-package callbacks and
 * RobRedEnvelopesRefreshListener, which receive this activity. Grabbing opens
 * RedEnvelopeAdvertisementActivity for a result, and a result with request code 10 closes this
 * screen.
 */
package com.gartavel.shop.module.find.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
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
import com.gartavel.imageloader.util.ImageLoadHelper;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.find.adapter.RedBeanRecordAdapter;
import com.gartavel.ui.ShareResultListener;
import com.gartavel.utils.ShareUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 抢红包界面
 */
public class RobRedEnvelopesActivity extends BaseActivity {

    private ImageView backButton;
    private LinearLayout shareLayout;
    private ImageView headImage;
    private LinearLayout sendOutLayout;
    private TextView robButton;
    private TextView contentText;
    private TextView nameText;
    TextView surplusText;
    private RecyclerView recyclerView;

    SmartRefreshLayout refreshLayout;
    RedBeanRecordAdapter adapter;
    /**
     * Paging state, reset to size 10 and page 1 each time initListener runs.
     */
    int pageSize;
    int pageIndex;

    /**
     * Falls back to "0" when the extra is absent, and "0" suppresses the records request.
     */
    String redEnvelopeId;
    private String content;
    private String userName;
    private String userId;
    private String advertisingId;
    private String userType;

    /**
     * Keys written here, such as "userid" and "usertype", must match the ones initListener reads;
     * a mismatched key silently yields the default there.
     */
    public static void start(Context context, String id, String name, String head,
                             String content, String userid, String advertisings_id,
                             String userType) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("userName", name);
        bundle.putString("head", head);
        bundle.putString("content", content);
        bundle.putString("userid", userid);
        bundle.putString("advertisings_id", advertisings_id);
        bundle.putString("usertype", userType);
        Intent intent = new Intent(context, RobRedEnvelopesActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Field initializers run in the constructor, before any lifecycle hook, so redEnvelopeCallback
     * exists by the time initListener passes it to the request.
     */
    ResponseCallback userCallback = new RobRedEnvelopesCallback(this);
    ResponseCallback redEnvelopeCallback = new RobRedEnvelopesRecordCallback(this);

    @Override
    protected void initView() {
        setContentView(R.layout.activity_rob_redenvelopes);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    protected void initData() {
        backButton = (ImageView) findViewById(R.id.activity_rob_redenvelopes_back);
        shareLayout = (LinearLayout) findViewById(R.id.activity_rob_redenvelopes_share);
        headImage = (ImageView) findViewById(R.id.activity_rob_redenvelopes_head);
        sendOutLayout = (LinearLayout) findViewById(R.id.activity_rob_redenvelopes_sendout);
        robButton = (TextView) findViewById(R.id.activity_rob_redenvelopes_qiang);
        contentText = (TextView) findViewById(R.id.activity_rob_redenvelopes_content);
        nameText = (TextView) findViewById(R.id.activity_rob_redenvelopes_name);
        surplusText = (TextView) findViewById(R.id.activity_rob_redenvelopes_surplus);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.activity_rob_redenvelope_smartrefresh);
        recyclerView = (RecyclerView) findViewById(R.id.activity_rob_redenvelopes_list);
    }

    @Override
    protected void initListener() {
        pageSize = 10;
        pageIndex = 1;
        // Without extras the header stays unfilled and no request is made, but the list and
        // refresh listener below are still set up.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            redEnvelopeId = bundle.getString("id", "0");
            userName = bundle.getString("userName", "");
            String head = bundle.getString("head", "");
            // Defaults keep the header usable when an extra is missing: an empty name, a stock
            // greeting and ids of "0".
            content = bundle.getString("content", "恭喜发财 大吉大利");
            userId = bundle.getString("userid", "0");
            advertisingId = bundle.getString("advertisings_id", "");
            userType = bundle.getString("usertype", "");
            contentText.setText(content);
            // With userName X the label reads 来自X的红包.
            nameText.setText("来自" + userName + "的红包");
            ImageLoadHelper.loadDefault(context, head, headImage);

            // Page 1 of the records is requested only for a real id.
            if (!redEnvelopeId.equals("0")) {
                // The ints go as strings through "" + int, so the first call sends "10" and "1".
                ApiRequests.getRedPacketRecords(context, redEnvelopeId, "" + pageSize, "" + pageIndex,
                        redEnvelopeCallback);
            }
        }
        adapter = new RedBeanRecordAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        // Pull-to-refresh and load-more both go to one listener holding this activity.
        refreshLayout.setOnRefreshLoadMoreListener(new RobRedEnvelopesRefreshListener(this));
    }

    @Override
    protected void afterInit() {
        // All four clicks go to onClick below, which tells them apart by view id.
        backButton.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        sendOutLayout.setOnClickListener(this);
        robButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.activity_rob_redenvelopes_back:
                finish();
                break;
            case R.id.activity_rob_redenvelopes_qiang:
                // Opened for a result; onActivityResult below finishes this screen when request
                // code 10 comes back.
                RedEnvelopeAdvertisementActivity.startForResult(context, redEnvelopeId, userId, advertisingId, userType);
                break;
            case R.id.activity_rob_redenvelopes_sendout:
                // The hand-out screen opens on top, leaving this one on the back stack.
                Intent intent = new Intent(context, HandOutRedEnvelopesActivity.class);
                startActivity(intent);
                break;
            case R.id.activity_rob_redenvelopes_share:
                // Passes the message, the sender label and a link carrying userId, redEnvelopeId
                // and userType as query parameters; the outcome goes to shareListener.
                ShareUtils.shareWithBoard((Activity) context, content, "来自" + userName + "的红包",
                        "http://share.shop.example/hongbao?user_id=" + userId + "&red_id=" + redEnvelopeId + "&user_type=" + userType,
                        "", shareListener);
                break;
        }

    }

    private ShareResultListener shareListener = new RobRedEnvelopesShareListener(this, (Activity) context);

    @Override
    protected void setStatusBarTint() {
        // Below API 21 the status bar is left as the theme sets it, since setStatusBarColor exists
        // only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //内容延伸到状态栏下方，并把状态栏背景设为透明
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            // LAYOUT_STABLE plus LAYOUT_FULLSCREEN lets the layout start at the top of the screen
            // while the insets stay fixed.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(flags);

            // setStatusBarColor only takes effect with FLAG_TRANSLUCENT_STATUS cleared and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 10 closes the screen, whatever the result code or data; other
            // codes are ignored.
            case 10:
                finish();
                break;
        }
    }
}
