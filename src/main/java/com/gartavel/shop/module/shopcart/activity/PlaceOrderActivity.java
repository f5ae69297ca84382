/*
 * Runs the checkout screen for either a cart selection or an existing unpaid order. A PayParams
 * extra makes fetchOrderPreview ask the server to calculate the order, while an OrderBean extra is
 * turned into the same PlaceOrderBean locally by buildFromOrder. Either way, showContent then
 * binds the address, the item rows, the totals and the payment row. Placing an order creates the
 * orders once, caches them, and pays their ids with the method in paymentMethod: WeChat by a
 * server-signed request, Alipay through the SDK on a worker thread, or the wallet through a
 * password popup. EventBus events feed back address, coupon, payment method and success changes.
 */
package com.gartavel.shop.module.shopcart.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.gartavel.App;
import com.gartavel.http.HLResponseCallback;
import com.gartavel.http.api.ApiRequests;
import com.gartavel.imageloader.util.ImageLoadHelper;
import com.gartavel.model.AddressLabel;
import com.gartavel.model.AddressNote;
import com.gartavel.model.CodeCountTag;
import com.gartavel.model.PaySuccessEvent;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.KeyBoardBaseActivity;
import com.gartavel.shop.module.account.activity.MyCouponActivity;
import com.gartavel.shop.module.account.prefs.UserPrefs;
import com.gartavel.shop.module.address.activity.AddressListActivity;
import com.gartavel.shop.module.address.activity.EditAddressActivity;
import com.gartavel.shop.module.address.bean.AddressBean;
import com.gartavel.shop.module.detail.bean.ProductInfoBean;
import com.gartavel.shop.module.detail.bean.ProductSkuBean;
import com.gartavel.shop.module.find.bean.MyCouponbean;
import com.gartavel.shop.module.mall.bean.MallBean;
import com.gartavel.shop.module.order.bean.OrderBean;
import com.gartavel.shop.module.order.bean.OrderProductBean;
import com.gartavel.shop.module.pay.PayConfig;
import com.gartavel.shop.module.pay.activity.PaySuccessActivity;
import com.gartavel.shop.module.pay.bean.TenpayInfo;
import com.gartavel.shop.module.pay.view.PayPopupWindow;
import com.gartavel.shop.module.shopcart.bean.AddShopcartResult;
import com.gartavel.shop.module.shopcart.bean.OrderResultBean;
import com.gartavel.shop.module.shopcart.bean.PayParams;
import com.gartavel.shop.module.shopcart.bean.PaymentMethod;
import com.gartavel.shop.module.shopcart.bean.PlaceOrderBean;
import com.gartavel.shop.module.shopcart.bean.ShopcartItemBean;
import com.gartavel.shop.module.shopcart.view.PaymentLayout;
import com.gartavel.utils.ActivityUtils;
import com.gartavel.utils.DisplayUtils;
import com.gartavel.utils.HtmlUtils;
import com.gartavel.utils.Md5Utils;
import com.gartavel.utils.StringUtils;
import com.gartavel.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 下单页面
 */
public class PlaceOrderActivity extends KeyBoardBaseActivity{
    /**
     * Intent extra keys. The two start methods write EXTRA_SHOPCART_PARAMS and
     * EXTRA_SHOPCART_ORDER, and initListener checks them in that order, so the cart path wins if
     * both are present.
     */
    public static final String EXTRA_SHOPCART_PARAMS = "ShopcartParams";
    public static final String EXTRA_SHOPCART_DATA = "ShopcartData";
    public static final String EXTRA_SHOPCART_ORDER = "ShopcartOrder";
    //收货地址id
    private String addressId;
    //领取优惠卷时返回的id
    private String couponId;
    private final int REQUEST_CODE = 156;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private View layoutBottom;
    private View progressLayout;
    private ViewGroup layoutRoot;
    private ScrollView scrollView;
    SwipeRefreshLayout swipeRefreshLayout;
    // 地址
    private TextView tvCustomerName, tvCustomerPhone, tvAddressName, tvPleaseSelectAddress;
    private View layoutAddressDetail, layoutNoAddress;
    //商品相关
    private LinearLayout layoutOrders;
    //优惠卷相关
    private LinearLayout layoutCoupon;
    TextView tvCoupon;

    //支付方式相关
    private View layoutPaymentInvoice;
    private TextView tvInvoice;

    private PaymentLayout paymentLayout;
    private TextView tvSelectPaymentName;
    View layoutPayment;

    //底部价格
    private TextView tvProductTotal, tvShippingFee, tvOrderTotal, tvPlaceOrder;
    //备注
    private EditText remarkEdit;
    //下单之前的参数
    PlaceOrderBean placeOrderBean;
    /**
     * payParams and orderBean pick the entry path: initListener sets at most one of them, and
     * later code branches on which one is non-null.
     */
    private PayParams payParams;
    private OrderBean orderBean;
    //收货地址
    private AddressBean address;
    //支付的密码输入框
    PayPopupWindow passwordDialog;
    /**
     * The method that payOrderIds charges with. It starts as WeChat in initListener and is
     * replaced by a PaymentLayout selection or a PaymentMethod event.
     */
    PaymentMethod paymentMethod;
    /**
     * Orders returned by createOrder, kept so that a second tap on the place-order button pays the
     * same orders instead of creating new ones.
     */
    ArrayList<OrderResultBean> orderResults;
    //会员保存用户信息，和是否为会员
    private UserPrefs membershipHelper;

    /**
     * Opens the page for a cart selection; initListener reads the extra back with
     * getSerializableExtra and casts it to PayParams.
     */
    public static void start(Context context, PayParams params) {
        Intent intent = new Intent(context, PlaceOrderActivity.class);
        intent.putExtra(EXTRA_SHOPCART_PARAMS, params);
        context.startActivity(intent);
    }

    /**
     * Opens the page to pay an order that already exists; initListener reads it back with
     * getParcelableExtra.
     */
    public static void start(Context context, OrderBean orderBean) {
        Intent intent = new Intent(context, PlaceOrderActivity.class);
        intent.putExtra(EXTRA_SHOPCART_ORDER, orderBean);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_place_order);
    }

    @Override
    protected void initData() {
        toolbar = findViewById(R.id.toolbar);
        // The toolbar's back arrow goes through onBackPressed, the same path as the system back
        // key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbarTitle = findViewById(R.id.tvToolbarTitle);
        toolbarTitle.setText(getString(R.string.title_place_order));
        //默认页面
        layoutBottom = findViewById(R.id.layoutBottom);
        progressLayout = findViewById(R.id.progress_layout);
        layoutRoot = findViewById(R.id.layoutRoot);
        scrollView = findViewById(R.id.svContent);
        swipeRefreshLayout = findViewById(R.id.layoutSwipeRefresh);
        //地址
        tvCustomerName = findViewById(R.id.tvCustomerName);
        tvCustomerPhone = findViewById(R.id.tvCustomerPhone);
        tvAddressName = findViewById(R.id.tvAddressName);
        tvPleaseSelectAddress = findViewById(R.id.tvPleaseSelectAddress);
        layoutAddressDetail = findViewById(R.id.layoutAddressDetail);
        layoutNoAddress = findViewById(R.id.layoutNoAddress);
        //商品列表
        layoutOrders = findViewById(R.id.layoutOrders);
        //支付方式
        paymentLayout = findViewById(R.id.plPayments);
        tvSelectPaymentName = findViewById(R.id.tvSelectPaymentName);
        layoutPayment = findViewById(R.id.layoutPayment);
        layoutPaymentInvoice = findViewById(R.id.layoutPaymentInvoice);
        tvInvoice = findViewById(R.id.tvInvoice);
        tvInvoice.setText("不开发票");
        tvProductTotal = findViewById(R.id.tvProductTotal);
        tvShippingFee = findViewById(R.id.tvShippingFee);
        tvPlaceOrder = findViewById(R.id.tvPlaceOrder);
        tvOrderTotal = findViewById(R.id.tvOrderTotal);
        //优惠卷
        layoutCoupon = findViewById(R.id.layoutCoupon);
        tvCoupon = findViewById(R.id.tvCoupon);
        //备注
        remarkEdit = findViewById(R.id.etRemark);


    }

    @Override
    protected void initListener() {

        // Starts empty, so orders are created without a coupon until a MyCouponbean event stores a
        // coupon id.
        couponId = "";
        //当前一级界面，跳转的地址，订单，扫码跳转过来
        if (getIntent().hasExtra(EXTRA_SHOPCART_PARAMS)) {
            // 默认界面接口
            payParams = (PayParams) getIntent().getSerializableExtra(EXTRA_SHOPCART_PARAMS);
        } else if (getIntent().hasExtra(EXTRA_SHOPCART_ORDER)) {
            //订单界面进入
            orderBean = getIntent().getParcelableExtra(EXTRA_SHOPCART_ORDER);
        } else {
            // finish() does not stop this method; with payParams and orderBean both null, neither
            // load branch at the end runs.
            ToastUtils.showLongToast("没有要支付的数据，请重新添加");
            finish();
        }
        //避免scrollview 跳动
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        //支付方式的接口
        ApiRequests.getPayMethods(context, new HLResponseCallback<ArrayList<PaymentMethod>>() {

            @Override
            public void onSuccess(int errorCode, ArrayList<PaymentMethod> data) {
            }

        });
        //默认选中微信支付
        paymentMethod = new PaymentMethod();
        // This default must exist before showContent, because bindPaymentMethods shows
        // this.paymentMethod.name and payOrderIds reads its code.
        paymentMethod.name = "微信";
        paymentMethod.code = "wechat";
        paymentMethod.description = "推荐使用微信用户使用";
        paymentMethod.payIcon = R.drawable.ic_pay_wechat;
        paymentMethod.selected = true;
        // The order path builds its content without a request and disables pull-to-refresh, since
        // the refresh listener only refetches when payParams is set.
        if (orderBean != null) {     //订单界面进入
            buildFromOrder(orderBean);
            swipeRefreshLayout.setEnabled(false);
        } else if (payParams != null) {  //默认首页列表界面
            fetchOrderPreview();
        }
    }

    @Override
    protected void afterInit() {

        // These clicks go to this activity's onClick; the two address rows get the same listener
        // later in bindAddress, once content is shown.
        layoutPaymentInvoice.setOnClickListener(this);
        tvPlaceOrder.setOnClickListener(this);
        layoutPayment.setOnClickListener(this);
        layoutCoupon.setOnClickListener(this);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh recalculates with the current addressId and remark text, so an address
                // picked earlier is kept.
                if (payParams != null) {
                    fetchOrderPreview();
                }
            }
        });

        paymentLayout.setOnPaymentSelectedListener(new PaymentLayout.OnPaymentSelectedListener() {
            @Override
            public void onPaymentSelected(PaymentMethod method) {
                //选择支付方式需要改变支付
                if (method == null) {
                    return;
                }

                // Updating both the label and the field means the next payOrderIds call charges
                // with the chosen method.
                tvSelectPaymentName.setText(method.name);

                paymentMethod = method;


            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            //地址的
            case R.id.layoutAddressDetail: //首页默认
            case R.id.layoutNoAddress:
                // Address changes are only offered on the cart path; an existing order keeps the
                // address it was placed with.
                if (payParams != null) {      //默认首页列表界面
                    openAddressPage();//修改地址
                }
                break;
            case R.id.layoutCoupon:
                //查看目前可以用什么优惠卷
                Intent intent = new Intent(context, MyCouponActivity.class);
                Bundle bundle = new Bundle();
                    bundle.putBoolean("falg",true);
               // membershipHelper is created in bindOrderItems and placeOrderBean by the load, so
               // this branch expects content to have been shown. Members pass the discounted
               // product amount as "amount", everyone else the full product amount.
               if (membershipHelper.getUser().is_membership){//判断是否为会员。
                   bundle.putDouble("amount",placeOrderBean.discount_product_amount);
               }else {
                   bundle.putDouble("amount",placeOrderBean.product_amount);
               }
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            //选择支付方式，现在目前是三种
            case R.id.layoutPayment:
                // PaymentActivity receives the current code; a PaymentMethod posted on the
                // EventBus is what later replaces paymentMethod here.
                PaymentActivity.start(context, paymentMethod.code);
                break;
            case R.id.tvPlaceOrder:
                // An existing order is already created, so only its single id is paid. The amount
                // comes from total_amount through "#.##": 99.5 becomes "99.5" and 120.0 becomes
                // "120".
                if (orderBean != null) {//订单过来的，只需要支付就可以
                    ArrayList<String> orderIds=new ArrayList<>();
                    orderIds.add(orderBean.id);
                    DecimalFormat df = new DecimalFormat("#.##");
                    double total_amount = orderBean.total_amount;
                    String payPrice = df.format(total_amount);
                    payOrderIds(orderIds,payPrice);
                } else {
                    submitOrder();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds the PlaceOrderBean that the bind methods read from an existing order. The result
     * holds one shop entry with one AddShopcartResult per ordered product, plus SKU id and
     * quantity lists for a recalculation call.
     */
    private void buildFromOrder(OrderBean order) {
        PlaceOrderBean placeOrder = new PlaceOrderBean();
        placeOrder.address = order.address;
        placeOrder.product_amount = order.product_amount;
        placeOrder.total_amount = order.total_amount;
        // A member pays discount_total_amount, post fee included, as the order list shows it.
        placeOrder.discount_product_amount = order.discount_total_amount - order.post_fee;
        placeOrder.discount_amount = order.discount_total_amount;
        placeOrder.post_fee = order.post_fee;
        placeOrder.no = order.no;
        placeOrder.remark = order.remark;

        ArrayList<ShopcartItemBean> shopcartItems = new ArrayList<>();

        ShopcartItemBean shopcartItem = new ShopcartItemBean();
        shopcartItem.shop = order.mallData;

        ArrayList<AddShopcartResult> results = new ArrayList<>();
        ArrayList<String> skuIds = new ArrayList<>(), quantities = new ArrayList<>();
        // skuIds and quantities are filled in the same order, so index i of both lists describes
        // the same product.
        for (int i = 0; i < order.orderProductDatas.size(); i++) {
            OrderProductBean op = order.orderProductDatas.get(i);
            AddShopcartResult result = new AddShopcartResult();
            result.product = op.productData;
            result.product_sku = op.productSkuData;
            result.product_sku_id =op.product_sku_id;
            result.cartId =op.id;
            result.amount = op.amount;
            skuIds.add(op.product_sku_id);
            quantities.add(String.valueOf(op.amount));
            results.add(result);
        }
        shopcartItem.data = results;
        shopcartItems.add(shopcartItem);

        placeOrder.orders = shopcartItems;

        placeOrderBean = placeOrder;

        // showContent runs before the recalculation so that bindAddress has already set addressId
        // from the order's address, which the request below then sends.
        showContent();

        // Only an order carrying a coupon value is recalculated, and only total_amount is taken
        // from the reply; a null reply still redraws the page. Members are shown discount_amount,
        // which this reply does not change.
        if (!StringUtils.isEmpty(order.coupon_value)) {
            ApiRequests.calculateOrder(context, addressId, skuIds, quantities,
                    remarkEdit.getText().toString(),
                    new HLResponseCallback<PlaceOrderBean>() {

                        @Override
                        public void onSuccess(int errorCode, PlaceOrderBean data) {

                            if (data != null) {
                                placeOrderBean.total_amount = data.total_amount;
                            }
                            showContent();
                        }

                        @Override
                        public void onFailure(int errorCode, String error) {

                        }

                    });
        }
    }


    /**
     * 获取订单预览结果
     */
    final void fetchOrderPreview() {
        // The progress overlay shown here is hidden again by showContent. addressId stays null
        // until an address is bound or chosen. The SKU and quantity lists come from payParams, and
        // the remark field's current text is sent with them.
        progressLayout.setVisibility(View.VISIBLE);
        // The reply is handled by PlaceOrderCallback, which holds this activity.
        ApiRequests.calculateOrder(context, addressId, payParams.skuIds, payParams.quantities, remarkEdit.getText().toString(),
                new PlaceOrderCallback(this));
    }

    /**
     * 显示数据
     */
    final void showContent() {
        // Request callbacks can arrive after the page has gone, and binding views is skipped then.
        if (!ActivityUtils.isActivityValid(PlaceOrderActivity.this)) {
            return;
        }
        progressLayout.setVisibility(View.GONE);
        layoutBottom.setVisibility(View.VISIBLE);
        bindAddress();
        bindOrderItems();
        bindPaymentMethods();

    }

    /**
     * Clears address first, so a result without an address makes openAddressPage open the
     * new-address editor. addressId is only overwritten when an address exists, so an id chosen
     * earlier survives a reply that has none.
     */
    public void bindAddress() {
        // The rows are made clickable on every bind; nothing sets their listeners before content
        // is shown.
        layoutNoAddress.setOnClickListener(this);
        layoutAddressDetail.setOnClickListener(this);
        address = null;
        if (placeOrderBean!=null&&placeOrderBean.address != null) {
            layoutNoAddress.setVisibility(View.GONE);
            layoutAddressDetail.setVisibility(View.VISIBLE);
            address = placeOrderBean.address;
            addressId = address.id;
            tvCustomerName.setText(address.contact_name);
            tvCustomerPhone.setText(address.contact_phone);
            tvAddressName.setText(address.getFullAddress());
        } else {
            layoutNoAddress.setVisibility(View.VISIBLE);
            layoutAddressDetail.setVisibility(View.GONE);
        }
    }

    /**
     * Expects placeOrderBean to be set. membershipHelper is created before the empty check, so it
     * exists even when there are no orders to draw, but the totals are then left as they were.
     */
    public void bindOrderItems() {
        membershipHelper = new UserPrefs(context);
        //加载订单信息
        if (placeOrderBean.orders == null || placeOrderBean.orders.size() == 0) {
            return;
        }
        // Rows from a previous bind are removed, so a refresh or a coupon recalculation does not
        // stack duplicate shop blocks.
        layoutOrders.removeAllViews();

        //订单间隔的距离
        int dividerHeight = (int) getResources().getDimension(R.dimen.dp_8);
        // Sums the amount of every product in every shop, including products beyond the four
        // thumbnails. For example, one shop holding 2 and another holding 1 and 3 give 6.
        int allProCount = 0;
        for (int i = 0; i < placeOrderBean.orders.size(); i++) {
            ShopcartItemBean strBean = placeOrderBean.orders.get(i);
            //加载一个购物车、
            View shopcartOrderView = View.inflate(context, R.layout.layout_shopcart_order, null);
            MallBean shop = strBean.shop;
            //初始化购物车控件。
            TextView tvMallName = shopcartOrderView.findViewById(R.id.tvMallName);
            //设置商铺的名字
            tvMallName.setText(shop.name);
            //初始化订单控件
            LinearLayout layoutOrderSingle = shopcartOrderView.findViewById(R.id.layoutOrderSingle);
            LinearLayout layoutOrderMultie = shopcartOrderView.findViewById(R.id.layoutOrderMultiple);

            // Both layouts start hidden and the multi-product row is emptied; the branch below
            // then shows exactly one of them, by this shop's product count.
            layoutOrderSingle.setVisibility(View.GONE);
            layoutOrderMultie.setVisibility(View.GONE);
            layoutOrderMultie.removeAllViews();
            //设置同一个商铺里有几件商品
            if (strBean.data.size() == 1) {//一件商品
                // A shop with one product gets the full row with image, title, spec, quantity and
                // prices.
                layoutOrderSingle.setVisibility(View.VISIBLE);
                AddShopcartResult result = strBean.data.get(0);
                ProductSkuBean sku = result.product_sku;
                ProductInfoBean product = result.product;
                //商家内的那件商品的数量
                allProCount += result.amount;

                ImageView ivProductItem = shopcartOrderView.findViewById(R.id.ivItem);
                TextView tvName = shopcartOrderView.findViewById(R.id.tvName);
                TextView tvAttrs = shopcartOrderView.findViewById(R.id.tvAttrs);
                TextView tvItemNum = shopcartOrderView.findViewById(R.id.tvItemNum);
                TextView tvProductPrice = shopcartOrderView.findViewById(R.id.tvProductPrice);
                TextView tvVip = shopcartOrderView.findViewById(R.id.tvVipPrice);
                //加载图片
                ImageLoadHelper.load(context, sku.image_url, ivProductItem);
                tvName.setText(product.long_title);
                //设置规格带Title，如果为空就不设置
                if (!TextUtils.isEmpty(sku.title)) {
                    tvAttrs.setText(sku.title);
                    tvAttrs.setVisibility(View.VISIBLE);
                } else {
                    tvAttrs.setVisibility(View.GONE);
                }
                // The quantity goes through a string resource that takes the amount as its format
                // argument.
                tvItemNum.setText(context.getString(R.string.order_detail_quantity, result.amount));
                tvProductPrice.setText("￥" + sku.price);
                tvVip.setText("会员价￥" + sku.discount_price);
                // Members see the discount price as the main price and the original price struck
                // through. Everyone else sees the original price, with the member price as a
                // second line.
                if (membershipHelper.getUser().is_membership){
                    tvProductPrice.setText("￥" + sku.discount_price);
                    tvVip.setText("￥原价" + sku.price);
                    tvVip.setPaintFlags(tvVip.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                }
            } else {
                // A shop with two or more products only shows a strip of square thumbnails.
                layoutOrderMultie.setVisibility(View.VISIBLE);
                final int H_MARGIN = (int) getResources().getDimension(R.dimen.dp_10);
                // Four square cells fit across the screen with six margins reserved. On a 1080 px
                // screen with a 30 px margin, (1080 - 6 * 30) / 4 = 225 px per cell.
                final int CELL_WIDTH = (DisplayUtils.getScreenWidth(context) - 6 * H_MARGIN) / 4;
                int index = 0;
                for (AddShopcartResult result : strBean.data) {
                    allProCount += result.amount;
                    ProductSkuBean sku = result.product_sku;
                    ProductInfoBean product = result.product;
                    // Only the first four products get a thumbnail, but the loop keeps going so
                    // every amount still counts toward allProCount; index counts products from 0.
                    if (index < 4) { // 最多显示4个
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        ImageView iv = new ImageView(context);
                        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

                        ImageLoadHelper.load(context, sku.image_url, iv);
                        lp.width = CELL_WIDTH;
                        lp.height = CELL_WIDTH;
                        lp.rightMargin = H_MARGIN;
                        iv.setLayoutParams(lp);
                        layoutOrderMultie.addView(iv);
                    }
                    index++;
                }
            }
            //初始化好订单了，加载进界面

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each shop block is added at full width. Inside the loop i is always below
            // orders.size(), so the divider below follows every shop, the last one included.
            layoutOrders.addView(shopcartOrderView, lp);

            //设置订单之间的间隔
            if (i < placeOrderBean.orders.size()) {
                //加载一个分割线
                View lineView = new View(context);
                //设置背景颜色
                lineView.setBackgroundColor(ContextCompat.getColor(context, R.color.activity_bg_color));
                lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.height = dividerHeight;
                lineView.setLayoutParams(lp);
                layoutOrders.addView(lineView);
            }
        }

        //设置底部的状态
        tvShippingFee.setText(String.format("￥%.2f", placeOrderBean.post_fee));
        // Amounts are formatted with two decimals in the default locale, so a post fee of 8 shows
        // as "￥8.00". The total string resource takes the product count and the order amount.
        tvProductTotal.setText(String.format("￥%.2f", placeOrderBean.product_amount));
        tvOrderTotal.setText(HtmlUtils.fromHtml(getString(R.string.shopping_cart_order_total, allProCount, placeOrderBean.total_amount)));

        // For members, the product total and order total set above are overwritten with
        // discount_product_amount and discount_amount.
        if (membershipHelper.getUser().is_membership){  //是会员
            tvProductTotal.setText(String.format("￥%.2f", placeOrderBean.discount_product_amount));
            tvOrderTotal.setText(HtmlUtils.fromHtml(getString(R.string.shopping_cart_order_total, allProCount, placeOrderBean.discount_amount)));
        }

    }

    /**
     * Rebuilds the three fixed methods with wechat marked as selected. The local variable hides
     * the field, so the method used for payment is not changed here; the row shows its name.
     */
    private void bindPaymentMethods() {
        ArrayList<PaymentMethod> paymentMethods = new ArrayList<>();
        //微信支付
        PaymentMethod paymentMethod = new PaymentMethod();
        paymentMethod.name = "微信";
        paymentMethod.code = "wechat";
        paymentMethod.description = "推荐使用微信用户使用";
        paymentMethod.payIcon = R.drawable.ic_pay_wechat;
        paymentMethod.selected = true;
        // Only the WeChat entry sets selected to true; the wallet and Alipay entries leave it
        // unset.
        paymentMethods.add(paymentMethod);
        //余额支付
        paymentMethod = new PaymentMethod();
        paymentMethod.name = "余额支付";
        paymentMethod.code = "wallet";
        paymentMethod.description = "安全支付";
        paymentMethod.payIcon = R.drawable.ic_pay_wallet;
        paymentMethods.add(paymentMethod);
        //支付宝支付
        paymentMethod = new PaymentMethod();
        paymentMethod.name = "支付宝支付";
        paymentMethod.code = "alipay";
        paymentMethod.description = "推荐使用支付宝用户使用";
        paymentMethod.payIcon = R.drawable.ic_pay_alipay;
        paymentMethods.add(paymentMethod);
        //加载支付方式
        paymentLayout.setPaymentMethods(paymentMethods);
        tvSelectPaymentName.setText(this.paymentMethod.name);
    }

    /**
     * With no bound address the user creates one; otherwise the address list opens with the
     * current address passed in. onEventMainThread handles AddressNote and AddressLabel events by
     * refetching with the new id.
     */
    private void openAddressPage() {
        if (address == null) {
            EditAddressActivity.start(context, true);//新增一个地址
        } else {
            //地址的选择
            AddressListActivity.startWithAction(context, 0, address, true);
        }
    }

    //同时下多个订单时 先调用下单接口再提交支付
    private void submitOrder() {

        // Nothing can be submitted before a preview or order has been bound.
        if (placeOrderBean == null) {
            return;
        }
        // An address object whose address text is null is treated as no address.
        if (address == null || address.address == null) {
            ToastUtils.showLongToast("请选择收货地址");
            return;
        }

        // Reusing the cached results keeps a retried payment on the same orders instead of
        // creating new ones.
        if (orderResults != null && orderResults.size() > 0) { //下过订单 直接支付
            payOrders(orderResults);
        } else {
            // The progress shown here is dismissed in onSuccess and again in onCompleted.
            helper.showProgress();
            // couponId is an empty string unless a MyCouponbean event has stored one.
            ApiRequests.createOrder(context, addressId, payParams.skuIds, payParams.quantities, remarkEdit.getText().toString(), couponId,
                    new HLResponseCallback<ArrayList<OrderResultBean>>() {
                        @Override
                        public void onSuccess(int errorCode, ArrayList<OrderResultBean> data) {
                            //保存下订单的信息
                            helper.dismissProgress();
                            // Saved before paying, so a payment that does not finish can be
                            // retried without creating another order.
                            orderResults = data;
                            payOrders(data);
                        }

                        @Override
                        public void onCompleted() {
                            helper.dismissProgress();
                        }

                    });
        }

    }

    /**
     * Collects the created order ids and sums their discount_total_amount, then formats the sum
     * with "#.##": 12.5 and 7.456 give 19.956, shown as "19.96". The formatted text only feeds the
     * wallet popup; WeChat and Alipay receive just the ids.
     */
    void payOrders(ArrayList<OrderResultBean> orderResults) {
        ArrayList<String> orders = new ArrayList<String>();
        double totalPrice = 0;
        for (int i = 0; i < orderResults.size(); i++) {
            OrderResultBean result = orderResults.get(i);
            orders.add(result.id);
            totalPrice += result.discount_total_amount;
        }
        DecimalFormat df = new DecimalFormat("#.##");
        String payPrice = df.format(totalPrice);

        payOrderIds(orders, payPrice);

    }

    /**
     * Dispatches on paymentMethod.code; a code other than wechat, wallet or alipay does nothing.
     */
    private void payOrderIds(ArrayList<String> orders, String totalPrice) {
        //跟据3种不同的支付方式调用相应的支付
        String paymentCode = paymentMethod.code;
        if ("wechat".equals(paymentCode)) {  //微信支付
            payWithWechat(orders);
        } else if ("wallet".equals(paymentCode)) {     //余额支付
            // The progress indicator is dismissed before the password popup opens over the page.
            helper.dismissProgress();
            showPasswordDialog(orders, totalPrice);
        } else if ("alipay".equals(paymentCode)) {    //支付宝
            payWithAlipay(orders);
        }

    }

    /**
     * A new popup is built for each wallet payment and shown at the bottom of layoutRoot;
     * paymentListener handles its completion and back key.
     */
    private void showPasswordDialog(ArrayList<String> orders, String totalPrice) {
        passwordDialog = new PayPopupWindow(PlaceOrderActivity.this);
        passwordDialog.setPasswordInfo(0, "请输入支付密码", "￥" + totalPrice, orders);
        passwordDialog.setListener(paymentListener);
        passwordDialog.showAtLocation(layoutRoot, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * The server returns the signed WeChat parameters, which sendWechatPayRequest passes on; a
     * failure shows the server's error text.
     */
    private void payWithWechat(ArrayList<String> orders) {
        ApiRequests.payWithWechat(context, orders,
                new HLResponseCallback<TenpayInfo>() {
                    @Override
                    public void onSuccess(int errorCode, TenpayInfo data) {
                        sendWechatPayRequest(data);
                    }

                    @Override
                    public void onFailure(int errorCode, String error) {
                        ToastUtils.showLongToast("支付失败 : " + error);
                    }


                });
    }

    private void payWithAlipay(ArrayList<String> orders) {
        ApiRequests.payWithAlipay(context, orders,
                new HLResponseCallback<String>() {
                    @Override
                    public void onSuccess(int errorCode, final String data) {
                        // 支付
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // payV2 blocks until the Alipay flow ends, so it runs on a new
                                // thread. The thread hands resultStatus to handler, whose callback
                                // runs on the thread that built the activity.
                                PayTask alipay = new PayTask(PlaceOrderActivity.this);
                                Map<String, String> result = alipay.payV2(data, true);
                                String resultStatus = result.get("resultStatus");
                                Message msgParam = new Message();
                                msgParam.what = 200;

                                msgParam.obj = resultStatus;
                                handler.sendMessage(msgParam);
                            }
                        }).start();
                    }
                }
        );
    }

    /**
     * The password arrives already passed through Md5Utils.sign. A successful reply goes to
     * handlePaymentResult, and any failure shows the same generic toast.
     */
    void checkPayment(String password, List<String> orders) {
        ApiRequests.payWithDeposit(context, password, orders,
                new HLResponseCallback<CodeCountTag>() {
                    @Override
                    public void onSuccess(int errorCode, CodeCountTag data) {
                        handlePaymentResult(data);
                    }

                    @Override
                    public void onFailure(int errorCode, String error) {
                        ToastUtils.showLongToast("支付失败!");
                    }

                });
    }

    void sendWechatPayRequest(TenpayInfo result) {
        PayReq request = new PayReq();
        request.appId = PayConfig.appId;
        request.partnerId = result.partnerid;
        request.prepayId = result.prepayid;
        // packageValue and extData are fixed values and appId comes from PayConfig; the other
        // fields are copied from the server reply. sendReq uses the API instance held by App.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = result.noncestr;
        request.timeStamp = result.timestamp;
        request.sign = result.sign;
        request.extData = "OrderPay";
        App.getInstance().getWxApi().sendReq(request);
    }

    private void handlePaymentResult(CodeCountTag response) {
        // A count of 0 means paid: the success page opens and PaySuccessEvent is posted, which
        // also reaches onEventMainThread here and finishes this page. Any other count does
        // nothing.
        if (response.getCount() == 0) {
            PaySuccessActivity.start(context);
            EventBus.getDefault().post(new PaySuccessEvent());
        }
    }

    /**
     * Created with no Looper argument, so it uses the looper of the thread that builds the
     * activity. Only "9000" opens the success page and posts PaySuccessEvent, which
     * finishes this page.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            String resultStatus = (String) message.obj;

            // memo is only compared below, so every status other than 9000, listed or not, ends in
            // the same failure toast.
            String memo = "";
            if (resultStatus.equals("8000")) {
                memo = "支付结果确认中";
            } else if (resultStatus.equals("4000")) {
                memo = "订单支付失败";
            } else if (resultStatus.equals("5000")) {
                memo = "重复请求";
            } else if (resultStatus.equals("6001")) {
                memo = "用户中途取消";
            } else if (resultStatus.equals("6002")) {
                memo = "网络连接出错";
            } else if (resultStatus.equals("6004")) {
                memo = "支付结果未知";
            } else if (resultStatus.equals("9000")){
                memo = "订单支付成功";
            }else {
                memo = "支付失败";
            }
            if ("订单支付成功".equals(memo)) {
                PaySuccessActivity.start(PlaceOrderActivity.this);
                EventBus.getDefault().post(new PaySuccessEvent());
            }else {
                ToastUtils.showLongToast("支付失败");
            }
            // Returning false reports the message as not handled by the callback, so Handler also
            // runs its own handleMessage, which does nothing by default.
            return false;
        }
    });

    private final PayPopupWindow.PayPopupListener paymentListener = new PayPopupWindow.PayPopupListener() {

        @Override
        public void onComplete(String payPwd, List<String> orderId) {
            // The popup can report after the page is gone, and the password is dropped then.
            if (!ActivityUtils.isActivityValid(PlaceOrderActivity.this)) {
                return;
            }
            passwordDialog.dismiss();

            // The popup is already dismissed, so an empty password simply ends the attempt without
            // a request.
            if (payPwd != null && !payPwd.isEmpty()) {
                checkPayment(Md5Utils.sign(payPwd), orderId);
            }
        }

        @Override
        public void onBackspace() {
            passwordDialog.dismiss();
        }

    };

    public int[] releaseOrientationLock() {
        return new int[0];
    }

    /**
     * Overrides the base handler and subscribes to every event type on the main thread; each
     * branch matches one event class, and an event matching none is ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {
        //修改地址后，跟新默认界面
        if (event instanceof AddressNote) {
            // AddressNote carries the new address id in note, and the preview is fetched again
            // with it.
            addressId = ((AddressNote) event).note;
            fetchOrderPreview();
        } else if (event instanceof AddressLabel) {  //选择地址
            AddressLabel addressLabel = ((AddressLabel) event);
            // A non-empty label wins over the address object's id. If both are missing, the
            // previous addressId is kept and the preview is fetched anyway.
            if (!TextUtils.isEmpty(addressLabel.label)) {
                addressId = addressLabel.label;
            } else if (addressLabel.address != null) {
                addressId = addressLabel.address.id;
            }
            fetchOrderPreview();
        } else if (event instanceof CodeCountTag) { //支付结果
            handlePaymentResult((CodeCountTag) event);
        } else if (event instanceof PaymentMethod) { //修改支付方式，重新加载支付方式
            // The event replaces the field used for payment, then the rows are rebuilt and the
            // label is taken from it.
            paymentMethod = (PaymentMethod) event;
            bindPaymentMethods();
        } else if (event instanceof PaySuccessEvent) {
            // Posted after any successful payment, including by this page's own success handling.
            finish();
        } else if (event instanceof MyCouponbean && payParams != null) {
            // The recalculated amounts are shown less the coupon's value.
            final MyCouponbean mMyCouponbean = (MyCouponbean) event;   //优惠卷重新计算金额
            // couponId is stored at once, whatever the recalculation returns, and submitOrder
            // sends it with createOrder. The existing-order path never gets here because payParams
            // is null there.
            couponId= String.valueOf(mMyCouponbean.getId());
            // The reply goes to CouponSelectCallback together with the chosen coupon.
            ApiRequests.calculateOrder(context, addressId, payParams.skuIds, payParams.quantities, remarkEdit.getText().toString(),
                    new CouponSelectCallback(this, mMyCouponbean));
        }
    }

    /**
     * An empty override, so this page skips whatever the base class does here.
     */
    @Override
    protected void setStatusBarTint() {
    }
}
