/*
 * Shows the return/exchange form for one order: the first product of the OrderBean passed in the
 * Intent is displayed, and the user writes a reason and picks an option. initData looks up the
 * views. initListener loads the order, closing the screen when none was passed, and fills in the
 * product views. afterInit wires the toolbar and the submit button to onClick. A submit runs
 * submitRefund's checks before requestRefund sends the order id and reason through ApiRequests.
 */
package com.gartavel.shop.module.order.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.imageloader.util.ImageLoadHelper;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.detail.bean.ProductInfoBean;
import com.gartavel.shop.module.detail.bean.ProductSkuBean;
import com.gartavel.shop.module.order.bean.OrderBean;
import com.gartavel.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 申请退换货界面
 *
 */
public class ApplyRefundActivity extends BaseActivity {

    /**
     * Extra key for the Parcelable OrderBean; start(Context) leaves it out, so a screen opened
     * that way closes at once.
     */
    public static final String ORDER_PRODUCT_KEY = "order_product";
    private Toolbar toolbar;
    private TextView titleView;
    private TextView refundButton;
    private EditText reasonInput;
    private RadioButton goodsRadio,changeRadio;
    private TextView productNameView;
    private TextView attrView;
    private ImageView productImage;
    private OrderBean order;

    public static void start(Context from) {
        from.startActivity(new Intent(from, ApplyRefundActivity.class));
    }

    public static void start(Context from,OrderBean bean) {
        Intent intent = new Intent(from, ApplyRefundActivity.class);
        intent.putExtra(ORDER_PRODUCT_KEY, bean);
        from.startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_apply_refund);
    }

    @Override
    protected void initData() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = (TextView) findViewById(R.id.tvToolbarTitle);
        titleView.setText(getString(R.string.title_apply_refund));
        refundButton = (TextView) findViewById(R.id.tvRefundApply);
        goodsRadio = (RadioButton) findViewById(R.id.rbRefundGoods);
        changeRadio= (RadioButton) findViewById(R.id.rbRefundChange);
        reasonInput = (EditText) findViewById(R.id.etContent);
        attrView = (TextView) findViewById(R.id.tvAttr);
        productNameView = (TextView) findViewById(R.id.tvProductName);
        productImage = (ImageView) findViewById(R.id.ivProduct);
    }

    @Override
    protected void initListener() {
        if (getIntent().hasExtra(ORDER_PRODUCT_KEY)) {
            order = getIntent().getParcelableExtra(ORDER_PRODUCT_KEY);
        } else {
            ToastUtils.showLongToast("无此订单信息");
            // The return keeps bindOrderProduct from reading a null order after finish().
            finish();
            return;
        }
        // Reached only once order is set, since bindOrderProduct dereferences it.
        bindOrderProduct();
    }

    @Override
    protected void afterInit() {
        toolbar.setNavigationOnClickListener(new ApplyRefundCloseListener(this));
        // Routes the button to this activity's onClick, which dispatches by view id.
        refundButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tvRefundApply:
                submitRefund();
                break;
            default:
                break;
        }

    }

    private void bindOrderProduct() {
        // Only the first order product is shown; a null or empty list leaves the image, name and
        // attribute views as laid out.
        if(order.orderProductDatas != null && order.orderProductDatas.size()>0){
            ProductInfoBean productInfoBean = order.orderProductDatas.get(0).productData;
            ProductSkuBean productSkuBean = order.orderProductDatas.get(0).productSkuData;
            String url = productInfoBean.image_url;
            // ic_loading is shown in productImage while the url loads.
            ImageLoadHelper.loadWithPlaceholder(context, url, productImage, R.drawable.ic_loading);
            productNameView.setText(productInfoBean.long_title);
            attrView.setText(productSkuBean.title);
        }
    }

    private void submitRefund() {
        // The checks run in order: empty reason, then no option chosen, then the goods option.
        // isEmpty rejects only zero-length text, so a reason made of spaces passes.
        if(TextUtils.isEmpty(reasonInput.getText().toString())){
            ToastUtils.showLongToast("请填写退换货原因");
            return;
        }else if(!goodsRadio.isChecked() && !changeRadio.isChecked()){
            ToastUtils.showLongToast("请选择退换货方式");
            return;
        }else if(goodsRadio.isChecked()){
            // The loading state goes up before the call so that it covers the network request.
            helper.showLoading();
            requestRefund();
        }else if(changeRadio.isChecked()){
        }
    }

    private void requestRefund() {
        String reason = reasonInput.getText().toString();
        // Sends the order id with the reason text as typed; ApplyRefundCallback, built with this
        // activity, receives the response.
        ApiRequests.applyRefund(context,order.id,reason,new ApplyRefundCallback(this));
    }

    /**
     * Overrides without calling super, so BaseActivity's version does not run here.
     */
    @Override
    protected void setStatusBarTint() {

    }

    /**
     * Main-thread subscriber for any event type; each event received is ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {

    }
}
