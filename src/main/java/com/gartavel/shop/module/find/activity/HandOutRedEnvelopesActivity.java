/*
 * Form for sending a red envelope, made of an amount, a count, a message, a chosen advertisement
 * and a target of either the red hall or a friend. On submit, if the wallet balance covers the
 * amount, a payment-password popup collects the password and the packet is created with its MD5
 * hash. Otherwise a WeChat payment dialog starts a payment, the outcome arrives through EventBus
 * as a CodeCountTag, and on success the packet is created without a password. The static helpers
 * and package-private fields let the separate callback and listener classes drive the activity.
 * Both paths write into the same requestParams map.
 */
package com.gartavel.shop.module.find.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartavel.App;
import com.gartavel.http.api.ApiRequests;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.model.AddressWrapper;
import com.gartavel.model.CodeCountTag;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.find.dialog.WechatPayDialog;
import com.gartavel.shop.module.pay.PayConfig;
import com.gartavel.shop.module.pay.bean.TenpayInfo;
import com.gartavel.shop.module.pay.view.PayPopupWindow;
import com.gartavel.shop.module.wallet.bean.WalletBean;
import com.gartavel.utils.Md5Utils;
import com.gartavel.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HandOutRedEnvelopesActivity extends BaseActivity {

    private ImageView backButton;
    private ImageView pinIcon;
    ImageView addAdvertisementButton;
    EditText moneyInput;
    private EditText numberInput, commentInput;
    private TextView adPtText;
    TextView moneyCbText,balanceText, adText;
    private FrameLayout submitLayout;
    private LinearLayout adLayout;
    /**
     * True sends platform "app" and false sends "wechat". initListener sets it to true, which
     * matches the red hall tab.
     */
    boolean isRedHall;
    /**
     * Compared with the entered amount to choose between the password path and WeChat payment. As
     * a double field it is 0 until something assigns it.
     */
    double balance;
    /**
     * One map serves the whole activity. Each submit overwrites the keys it sets, and any other
     * key put earlier stays in the map.
     */
    HashMap<String, String> requestParams;
    PayPopupWindow passwordDialog;
    /**
     * Sent as advertisings_id. It starts at 1.
     */
    int advertisingId=1;

    private TextView redHallTab,friendTab;

    /**
     * Package-level static entry point, so classes outside the activity can start a WeChat payment
     * without access to the private method.
     */
    static void startWechatPay(HandOutRedEnvelopesActivity activity, TenpayInfo info) {
        activity.sendWechatPay(info);
    }

    /**
     * Same pattern for the password path: it passes the typed password to submitRedEnvelope.
     */
    static void submitWithPassword(HandOutRedEnvelopesActivity activity, String password) {
        activity.submitRedEnvelope(password);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_handout_redenvelopes);
    }


    @Override
    protected void initData() {
        backButton = (ImageView) findViewById(R.id.activity_handout_redenvelopes_back);
        pinIcon = (ImageView) findViewById(R.id.activity_handout_redenvelopes_pinioc);
        moneyInput = (EditText) findViewById(R.id.activity_handout_redenvelopes_money);
        numberInput = (EditText) findViewById(R.id.activity_handout_redenvelopes_number);
        moneyCbText = (TextView) findViewById(R.id.activity_handout_redenvelopes_moneycb);
        commentInput = (EditText) findViewById(R.id.activity_handout_redenvelopes_comments);
        adPtText = (TextView) findViewById(R.id.activity_handout_redenvelopes_advertisement_pt);
        adText = (TextView) findViewById(R.id.activity_handout_redenvelopes_advertisement);
        adLayout = (LinearLayout) findViewById(R.id.activity_handout_redenvelopes_advertisement_ll);
        submitLayout = (FrameLayout) findViewById(R.id.activity_handout_redenvelopes_but);
        addAdvertisementButton = (ImageView) findViewById(R.id.activity_handout_redenvelopes_addadvertisement);
        balanceText=(TextView)findViewById(R.id.activity_handout_redenvelopes_balance);
        redHallTab=(TextView)findViewById(R.id.activity_handout_redenvelopes_redhall);
        friendTab=(TextView)findViewById(R.id.activity_handout_redenvelopes_friend);
    }

    @Override
    protected void initListener() {
        requestParams = new HashMap<>();
        // The wallet request is sent and helper is shown before isRedHall gets its starting value.
        ApiRequests.getWallet(context, balanceCallback);
        helper.show();
        isRedHall=true;
    }

    @Override
    protected void afterInit() {
        backButton.setOnClickListener(this);
        adLayout.setOnClickListener(this);
        submitLayout.setOnClickListener(this);
        redHallTab.setOnClickListener(this);
        friendTab.setOnClickListener(this);
        moneyInput.addTextChangedListener(new RedEnvelopeAmountWatcher(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_handout_redenvelopes_advertisement_ll:
                // Every tap on the advertisement row fetches the advertising list again. The reply
                // goes to adCallback.
                ApiRequests.getAdvertising(context,adCallback);
                break;
            case R.id.activity_handout_redenvelopes_back:
                finish();
                break;
            case R.id.activity_handout_redenvelopes_but:
                // The checks run in order: amount, count, then the chosen advertisement text. Any
                // empty field shows a toast and stops the submit.
                if(moneyInput.getText().toString()==null||moneyInput.getText().toString().equals("")){
                    ToastUtils.showLongToast("红包金额不能为空");
                    return;
                }
                if(numberInput.getText().toString()==null||numberInput.getText().toString().equals("")){
                    ToastUtils.showLongToast("红包个数不能为空");
                    return;
                }
                if(adText.getText().toString()==null||adText.getText().toString().equals("")){
                    ToastUtils.showLongToast("请选择广告");
                    return;
                }
                // For example, with a balance of 5.0, an amount of "10" opens the WeChat dialog.
                // An amount of "5" is not less than the balance, so it takes the password path.
                if(balance<Double.parseDouble(moneyInput.getText().toString())){
                    WechatPayDialog dialog=new WechatPayDialog(context);
                    dialog.setConfirmListener(new RedEnvelopePayCreator(this));
                    dialog.show();
                    return;
                }
                // Opens the password popup with no password list and an empty error text.
                showPasswordDialog(null, "");
                break;
            case R.id.activity_handout_redenvelopes_friend:
                // The two tabs swap background and text colour, so the selected tab is solid red
                // with white text.
                isRedHall=false;
                redHallTab.setBackground(context.getResources().getDrawable(R.drawable.bg_transparent_red_3dp_solid_shape));
                redHallTab.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                friendTab.setBackground(context.getResources().getDrawable(R.drawable.bg_red_3dp_solid_shape));
                friendTab.setTextColor(context.getResources().getColor(R.color.white));
                break;
            case R.id.activity_handout_redenvelopes_redhall:
                isRedHall=true;
                redHallTab.setBackground(context.getResources().getDrawable(R.drawable.bg_red_3dp_solid_shape));
                redHallTab.setTextColor(context.getResources().getColor(R.color.white));
                friendTab.setBackground(context.getResources().getDrawable(R.drawable.bg_transparent_red_3dp_solid_shape));
                friendTab.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                break;
        }
    }
    private void showPasswordDialog(ArrayList<String> passwords, String error){
        passwordDialog=new PayPopupWindow((Activity) context);
        // The popup reports the entered password to passwordListener.
        passwordDialog.setPasswordInfo(0,"请输入支付密码","",passwords);
        passwordDialog.setListener(passwordListener);
        // Anchored at the bottom centre of the window that holds submitLayout.
        passwordDialog.showAtLocation(submitLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
    }
    private PayPopupWindow.PayPopupListener passwordListener = new PayPasswordListener(this);

    private void submitRedEnvelope(String typedPassword){

        // Only the MD5 hash goes into the request. The typed password is not kept in a field.
        String md5Password = Md5Utils.sign(typedPassword);

        requestParams.put("advertisings_id",String.valueOf(advertisingId));
        requestParams.put("red_cost",moneyInput.getText().toString());
        requestParams.put("red_amount",numberInput.getText().toString());
        // getText().toString() does not return null, so the empty check decides. An empty message
        // is replaced with the default greeting.
        if(commentInput.getText().toString()==null||commentInput.getText().toString().equals("")){
            requestParams.put("leave_word","恭喜发财，大吉大利");
        }
        else{
            requestParams.put("leave_word",commentInput.getText().toString());
        }
        // The type is always "random" on this path and on the WeChat path.
        requestParams.put("type","random");
        if(isRedHall){
            requestParams.put("platform","app");
        }
        else{
            requestParams.put("platform","wechat");
        }
        requestParams.put("password",md5Password);
        // Same fields as onPayResult, plus the hashed password.
        ApiRequests.createRedPacket(context,requestParams,submitCallback);
    }
    private void sendWechatPay(TenpayInfo payinfo) {
        PayReq request = new PayReq();

        // appId comes from PayConfig. Every other field is copied as-is from the server-issued
        // TenpayInfo, which also supplies the signature.
        request.appId = PayConfig.appId;

        request.partnerId = payinfo.partnerid;

        request.prepayId = payinfo.prepayid;

        // Fixed package value that the WeChat SDK expects for app payments.
        request.packageValue = "Sign=WXPay";

        request.nonceStr = payinfo.noncestr;

        request.timeStamp = payinfo.timestamp;

        request.sign = payinfo.sign;

        // extData is an opaque string that the SDK hands back in its payment response.
        request.extData = "UpgradePay";

        // Sent through the app-wide WeChat API instance. The outcome does not return here; it
        // arrives later as a CodeCountTag event.
        App.getInstance().getWxApi().sendReq(request);
    }

    private void onPayResult(CodeCountTag tag){
        // A count of 0 is treated as success and creates the packet. Any other count shows the
        // tag's label in a failure toast.
        if(tag.getCount()==0){
            requestParams.put("advertisings_id",String.valueOf(advertisingId));
            requestParams.put("red_cost",moneyInput.getText().toString());
            requestParams.put("red_amount",numberInput.getText().toString());
            if(commentInput.getText().toString()==null||commentInput.getText().toString().equals("")){
                requestParams.put("leave_word","恭喜发财，大吉大利");
            }
            else{
                requestParams.put("leave_word",commentInput.getText().toString());
            }
            requestParams.put("type","random");
            if(isRedHall){
                requestParams.put("platform","app");
            }
            else{
                requestParams.put("platform","wechat");
            }
            ApiRequests.createRedPacket(context,requestParams,submitCallback);
        }
        else{
            ToastUtils.showLongToast("微信支付失败："+tag.getLabel());
        }
    }
    ResponseCallback<WalletBean> balanceCallback = new WalletBalanceCallback(this);
    ResponseCallback adCallback=new AdvertisingListCallback(this);

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object obj) {
        if (obj instanceof AddressWrapper) {

        } else if (obj instanceof CodeCountTag) {
            onPayResult((CodeCountTag) obj);
        }
    }

    @Override
    protected void setStatusBarTint() {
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
     * Created at construction time like the other callback fields, so it already exists when
     * either submit path runs.
     */
    ResponseCallback submitCallback=new HandOutRedEnvelopesCallback(this);
}
