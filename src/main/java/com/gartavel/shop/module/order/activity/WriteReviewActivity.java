/*
 * Lets the user write a review for the first product of an order passed in as an extra.
 * initListener reads the order and builds an input row for each kept product, tagging each row
 * with its OrderProductBean. Tapping the submit view checks every row, then sends the product ids
 * and texts in row order. The loading indicator stays up until WriteReviewCallback finishes.
 */
package com.gartavel.shop.module.order.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.imageloader.util.ImageLoadHelper;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.order.bean.OrderBean;
import com.gartavel.shop.module.order.bean.OrderProductBean;
import com.gartavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 提交评价信息
 */

public class WriteReviewActivity extends BaseActivity {
    /**
     * start writes the order under this key, and initListener reads it back with
     * getParcelableExtra.
     */
    public static final String productExtraKey = "order_product";
    private CheckBox secretCheckBox;
    private Toolbar toolbar;
    private TextView titleView;
    private EditText contentEdit;
    private TextView attrView;
    private TextView productNameView;
    private ImageView productImage;
    private LinearLayout contentLayout;
    private TextView writeReviewButton;
    private OrderBean order;

    public static void start(Context context, OrderBean product) {
        Intent intent = new Intent(context, WriteReviewActivity.class);
        intent.putExtra(productExtraKey, product);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_write_review);
    }

    @Override
    protected void initData() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = (TextView) findViewById(R.id.tvToolbarTitle);
        titleView.setText(getString(R.string.title_write_review));
        writeReviewButton = (TextView) findViewById(R.id.tvWriteReview);
        //是否隐藏自己的评论
        secretCheckBox = (CheckBox) findViewById(R.id.cbSecret);
        //写评论内容
        contentEdit = (EditText) findViewById(R.id.etContent);
        //相关的属性描述说明
        attrView = (TextView) findViewById(R.id.tvAttr);
        //商品的名称
        productNameView = (TextView) findViewById(R.id.tvProductName);
        //商品的图片
        productImage = (ImageView) findViewById(R.id.ivProduct);
        //相关的内容说明
        contentLayout = (LinearLayout) findViewById(R.id.layoutContent);
    }

    @Override
    protected void initListener() {
        // The order must be read before buildReviewRows, which dereferences it to build the
        // review rows.
        order = getIntent().getParcelableExtra(productExtraKey);
        buildReviewRows();
    }

    @Override
    protected void afterInit() {
        toolbar.setNavigationOnClickListener(new WriteReviewCloseListener(this));
        // The activity handles the submit click itself; onClick acts only on tvWriteReview.
        writeReviewButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tvWriteReview) {
            submitReviews();
        }
    }

    private void buildReviewRows() {
        //控制集合长度
        final List<OrderProductBean> itemList = order.orderProductDatas.subList(0, 1);
        //设置给新的控制长度集合
        order.orderProductDatas = itemList;
        // Clearing first keeps a second build from doubling the rows.
        contentLayout.removeAllViews();
        contentLayout.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        //为每个商品添加评论布局
        for (OrderProductBean item : order.orderProductDatas) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_write_review, null);
            final EditText evaluationContent = (EditText) view.findViewById(R.id.etContent);
            final TextView evaluationItemStandard = (TextView) view.findViewById(R.id.tvAttr);
            final TextView evaluationItemTitle = (TextView) view.findViewById(R.id.tvProductName);
            final ImageView evaluationItemImage = (ImageView) view.findViewById(R.id.ivProduct);
            // The image and attribute text come from the SKU, the title from the product.
            String url = item.productSkuData.image_url;
            ImageLoadHelper.loadWithPlaceholder(context, url, evaluationItemImage, R.drawable.ic_loading);
            evaluationItemTitle.setText(item.productData.title);
            //具体的属性
            evaluationItemStandard.setText(item.productSkuData.title);
            // submitReviews reads this tag back to get each row's product id and SKU title.
            view.setTag(item);
            contentLayout.addView(view, layoutParams);
        }
    }

    /**
     * 检查各项评论内容，全部填写后提交
     */
    private void submitReviews() {
        String orderId = order.id;
        //商品id
        ArrayList<String> productIds = new ArrayList<>();
        //评论内容
        ArrayList<String> contentList = new ArrayList<>();
        // One child per product row built by buildReviewRows.
        int count = contentLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = contentLayout.getChildAt(i);
            OrderProductBean item = (OrderProductBean) childView.getTag();
            String content = ((EditText) childView.findViewById(R.id.etContent)).getText().toString();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showLongToast("产品：" + item.productSkuData.title + "还没写评论内容");
                // The first empty row stops the scan after a single toast.
                break;
            } else {
                productIds.add(item.product_id);
                contentList.add(content);
            }
        }
        // Any empty row leaves fewer ids than rows; e.g. one row left empty gives 0 ids against 1
        // row, so nothing is sent.
        if (count != productIds.size()) {
            return;
        }

        // Hidden again in WriteReviewCallback.onFinish.
        helper.showLoading();
        // productIds and contentList line up by index, both in row order.
        ApiRequests.submitReviews(context, orderId, productIds, contentList, new WriteReviewCallback(this));
    }

    @Override
    protected void setStatusBarTint() {
        //这个地方不需要渲染
    }

    /**
     * Receives any posted event on the main thread and does nothing with it.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {
    }
}
