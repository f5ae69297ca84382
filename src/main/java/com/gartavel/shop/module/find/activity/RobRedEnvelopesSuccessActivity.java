/*
 * Shows a red envelope after it has been grabbed, with the grab records below. It offers actions
 * for the wallet, the advertisement screen, a new envelope and sharing. start() puts the envelope
 * and sender data into extras. BaseActivity's hooks set the layout, look up views, read the extras
 * to fill the header and request page 1 of the records, then wire clicks; initListener depends on
 * the views initData found. surplusText, robMoneyText, robMoneyLayout, the adapter, refreshLayout
 * and the paging fields are package-private for the same-package callbacks and
 * RobRedEnvelopesSuccessRefreshListener, which receive this activity.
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
import com.gartavel.shop.module.wallet.activity.WalletActivity;
import com.gartavel.ui.ShareResultListener;
import com.gartavel.utils.ShareUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 抢红包界面（领取成功后）
 */
public class RobRedEnvelopesSuccessActivity extends BaseActivity {

    private ImageView backButton;
    private LinearLayout shareLayout;
    private ImageView headImage;
    ImageView cashWithdrawalImage;
    private LinearLayout sendOutLayout;
    LinearLayout robMoneyLayout;
    private TextView contentText;
    TextView returnText;
    private TextView nameText;
    TextView surplusText;
    /**
     * Read at click time in onClick, so whatever it shows at that moment is passed on.
     */
    TextView robMoneyText;
    private RecyclerView recyclerView;

    SmartRefreshLayout refreshLayout;
    RedBeanRecordAdapter adapter;
    /**
     * Paging state, set to size 10 and page 1 in initListener.
     */
    int pageSize;
    int pageIndex;

    /**
     * Defaults to "0" without the extra; "0" skips the records request.
     */
    String redEnvelopeId;
    private String content;
    private String userName;
    private String userId;
    private String advertisingId;
    private String userType;

    /**
     * Uses the same keys as RobRedEnvelopesActivity.start, and initListener reads exactly these; a
     * renamed key silently falls back to its default.
     */
    public static void start(Context context, String id, String name, String head,
                             String content, String userid, String advertisings_id, String userType) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("userName", name);
        bundle.putString("head", head);
        bundle.putString("content", content);
        bundle.putString("userid", userid);
        bundle.putString("advertisings_id", advertisings_id);
        bundle.putString("usertype", userType);
        Intent intent = new Intent(context, RobRedEnvelopesSuccessActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Created during construction, so redEnvelopeCallback is ready when initListener hands it to
     * the request.
     */
    ResponseCallback userCallback = new RobRedEnvelopesSuccessCallback(this);
    ResponseCallback redEnvelopeCallback = new RobRedEnvelopesSuccessRecordCallback(this);

    @Override
    protected void initView() {
        setContentView(R.layout.activity_rob_redenvelopes_success);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    protected void initData() {
        backButton = (ImageView) findViewById(R.id.activity_rob_redenvelopes_success_back);
        shareLayout = (LinearLayout) findViewById(R.id.activity_rob_redenvelopes_success_share);
        headImage = (ImageView) findViewById(R.id.activity_rob_redenvelopes_success_head);
        cashWithdrawalImage = (ImageView) findViewById(R.id.activity_rob_redenvelopes_success_cashwithdrawal);
        sendOutLayout = (LinearLayout) findViewById(R.id.activity_rob_redenvelopes_success_sendout);
        contentText = (TextView) findViewById(R.id.activity_rob_redenvelopes_success_content);
        nameText = (TextView) findViewById(R.id.activity_rob_redenvelopes_success_name);
        surplusText = (TextView) findViewById(R.id.activity_rob_redenvelopes_success_surplus);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.activity_rob_redenvelope_success_smartrefresh);
        returnText = (TextView) findViewById(R.id.activity_rob_redenvelopes_success_reture);
        robMoneyText = (TextView) findViewById(R.id.activity_rob_redenvelopes_success_robmoeny);
        robMoneyLayout = (LinearLayout) findViewById(R.id.activity_rob_redenvelopes_success_robmoeny_ll);
        recyclerView = (RecyclerView) findViewById(R.id.activity_rob_redenvelopes_success_list);
    }

    @Override
    protected void initListener() {
        pageSize = 10;
        pageIndex = 1;
        // Null extras leave the header empty and send no request, but the list and refresh setup
        // below still run.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            redEnvelopeId = bundle.getString("id", "0");
            userName = bundle.getString("userName", "");
            String head = bundle.getString("head", "");
            // Fallbacks are an empty name, a stock greeting, "0" ids, and an empty advertisement
            // id and user type.
            content = bundle.getString("content", "恭喜发财 大吉大利");
            userId = bundle.getString("userid", "0");
            advertisingId = bundle.getString("advertisings_id", "");
            userType = bundle.getString("usertype", "");
            contentText.setText(content);
            // With userName X the label gives 来自X的红包.
            nameText.setText("来自" + userName + "的红包");
            ImageLoadHelper.loadDefault(context, head, headImage);

            // Records are requested only for a real id.
            if (!redEnvelopeId.equals("0")) {
                // Sends page size and index as strings, "10" and "1" on the first call.
                ApiRequests.getRedPacketRecords(context, redEnvelopeId, "" + pageSize, "" + pageIndex,
                        redEnvelopeCallback);
            }
        }
        // Built whether or not extras exist, so the list and pull gestures are always present.
        adapter = new RedBeanRecordAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        // Refresh and load-more go to one listener holding this activity.
        refreshLayout.setOnRefreshLoadMoreListener(new RobRedEnvelopesSuccessRefreshListener(this));
    }

    @Override
    protected void afterInit() {
        // Five clickable views, all handled by onClick below through their ids.
        backButton.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        cashWithdrawalImage.setOnClickListener(this);
        sendOutLayout.setOnClickListener(this);
        returnText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.activity_rob_redenvelopes_success_back:
                finish();
                break;
            case R.id.activity_rob_redenvelopes_success_cashwithdrawal:
                // Opens the wallet screen; this one stays open underneath.
                WalletActivity.start(context);
                break;
            case R.id.activity_rob_redenvelopes_success_reture:
                // Forwards robMoneyText as displayed at click time, unparsed, together with the
                // envelope, sender and advertisement ids and the user type.
                RedEnvelopeAdvertisementActivity.start(context, redEnvelopeId, userId, advertisingId,
                        robMoneyText.getText().toString(), userType);
                break;
            case R.id.activity_rob_redenvelopes_success_sendout:
                // The hand-out screen opens on top, leaving this one on the back stack.
                Intent intent = new Intent(context, HandOutRedEnvelopesActivity.class);
                startActivity(intent);
                break;
            case R.id.activity_rob_redenvelopes_success_share:
                // Passes the message, the sender label and a link built from userId, redEnvelopeId
                // and userType; shareListener receives the outcome.
                ShareUtils.shareWithBoard((Activity) context, content, "来自" + userName + "的红包",
                        "http://share.shop.example/hongbao?user_id=" + userId + "&red_id=" + redEnvelopeId + "&user_type=" + userType,
                        "", shareListener);
                break;
        }

    }

    private ShareResultListener shareListener = new RobRedEnvelopesSuccessShareListener(this, (Activity) context);

    @Override
    protected void setStatusBarTint() {
        // Pre-21 devices keep the theme's status bar, since setStatusBarColor exists only from API
        // 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //内容延伸到状态栏下方，并把状态栏背景设为透明
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            // With LAYOUT_STABLE and LAYOUT_FULLSCREEN the content starts under the status bar,
            // and the insets don't change as bars show or hide.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(flags);

            // setStatusBarColor only applies with FLAG_TRANSLUCENT_STATUS cleared and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
