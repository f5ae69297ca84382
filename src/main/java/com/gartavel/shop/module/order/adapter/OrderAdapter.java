/*
 * RecyclerView adapter for the order list. Each bind fills a row from an OrderBean in three steps.
 * First it hides all action buttons and re-shows those allowed by the order's ship status, refund
 * status, paid time, closed flag and reviewed flag. It then lists the products and sets a total
 * that switches to member prices when the stored user is a member and subtracts any coupon. All
 * action buttons share one OrderItemClickListener and carry the OrderBean as their tag, so a click
 * can be traced to its order. setListener stores an OrderActionListener in a package-private field
 * that other classes in this package can read.
 */
package com.gartavel.shop.module.order.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartavel.imageloader.util.ImageLoadHelper;
import com.gartavel.shop.R;
import com.gartavel.shop.module.account.prefs.UserPrefs;
import com.gartavel.shop.module.detail.bean.ProductInfoBean;
import com.gartavel.shop.module.detail.bean.ProductSkuBean;
import com.gartavel.shop.module.order.bean.OrderBean;
import com.gartavel.shop.module.order.bean.OrderProductBean;
import com.gartavel.utils.StringUtils;
import com.shop.view.urecyclerview.UDividerItem;
import com.shop.view.urecyclerview.URecyclerAdapter;

public class OrderAdapter extends URecyclerAdapter<OrderBean> {

    private static final int ITEM_TYPE = 1;

    private Context context;

    /**
     * Bottom gap between rows in pixels, read once from the dp_12 dimension and truncated to an
     * int.
     */
    private int itemSpacing;
    /**
     * One instance shared by all nine action buttons of every row. The tag on the clicked button
     * tells which order was acted on.
     */
    private View.OnClickListener clickListener = new OrderItemClickListener(this);
    /**
     * Package-private and null until setListener is called.
     */
    OrderActionListener listener;

    public interface OrderActionListener {
        void onAction(View v, OrderBean bean);
    }

    public OrderAdapter(Context context) {
        this.context = context;
        itemSpacing = (int) this.context.getResources().getDimension(R.dimen.dp_12);
    }

    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }

    /**
     * Walks backwards from the last row and removes only the first row whose id matches. It then
     * stops and notifies that single position so the change animates. An unmatched id leaves the
     * list untouched.
     */
    public void removeOrder(String id) {
        for (int i = mDatas.size() - 1; i >= 0; i--) {
            OrderBean orderBean;
            if (mDatas.get(i) instanceof OrderBean) {
                orderBean = (OrderBean) mDatas.get(i);
                if (orderBean.id.equals(id)) {
                    mDatas.remove(i);
                    notifyItemRemoved(i);
                    break;
                }
            }
        }
    }


    @Override
    public UDividerItem dividerHandler(int itemPosition, int itemCount, int spanSum, int spanPosition) {
        UDividerItem uDividerItem = super.dividerHandler(itemPosition, itemCount, spanSum, spanPosition);
        // Adds itemSpacing below each row only, drawn in the activity background color as the gap
        // between orders.
        uDividerItem.dividerRect = new Rect(0, 0, 0, itemSpacing);
        uDividerItem.dividerType = 2;
        uDividerItem.dividerColor = ContextCompat.getColor(context, R.color.activity_bg_color);
        return uDividerItem;
    }

    @Override
    public void clear() {
        // The null check guards only the clear call. The data-set refresh is sent either way so
        // the list redraws empty.
        if (mDatas != null) {
            mDatas.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getAdapterItemCount() {
        return mDatas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_orders, parent, false);
        // Replaces the inflated params with full-width, wrap-content RecyclerView params.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return new OrderViewHolder(itemView);
    }

    @Override
    public void onBindRecyclerViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OrderViewHolder) {
            // A new UserPrefs is created on every bind. Its user's is_membership is read for each
            // product price and for the total, and selects the discounted figures for members.
            UserPrefs perfs = new UserPrefs(context);
            final OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
            OrderBean orderBean = mDatas.get(position);

            orderViewHolder.mallName.setText(orderBean.mallData.name);
            orderViewHolder.statusText.setText(orderBean.status);
            orderViewHolder.statusText.setTextColor(ContextCompat.getColor(context, R.color.common_red_color));

            // Holders are recycled, so every button starts hidden. The rules below only turn
            // buttons on, and a button left over from a previous order would otherwise stay
            // visible.
            orderViewHolder.functionLayout.setVisibility(View.GONE);
            orderViewHolder.receiveButton.setVisibility(View.GONE);
            orderViewHolder.checkoutButton.setVisibility(View.GONE);
            orderViewHolder.trackingButton.setVisibility(View.GONE);
            orderViewHolder.cancelButton.setVisibility(View.GONE);
            orderViewHolder.refundButton.setVisibility(View.GONE);
            orderViewHolder.reviewButton.setVisibility(View.GONE);
            orderViewHolder.deleteButton.setVisibility(View.GONE);
            orderViewHolder.afterSaleButton.setVisibility(View.GONE);
            orderViewHolder.buyAgainButton.setVisibility(View.GONE);

            // The rules overlap and are applied in order. For example, an open, paid, unreviewed
            // order that is received with a pending refund shows review, buy again and after-sale
            // together.
            if (!orderBean.reviewed && "received".equals(orderBean.ship_status)) {//待评价  显示
                orderViewHolder.reviewButton.setVisibility(View.VISIBLE);
            }

            if ("received".equals(orderBean.ship_status)) {
                orderViewHolder.buyAgainButton.setVisibility(View.VISIBLE);//已签收,再次购买
            }

            // An order that is not closed and has a null or empty paid_at counts as awaiting
            // payment and gets the checkout button.
            if (!orderBean.closed && TextUtils.isEmpty(orderBean.paid_at)) {
                orderViewHolder.checkoutButton.setVisibility(View.VISIBLE);//待付款 显示
            }

            // A closed order with a pending refund gets delete and buy again, whatever its ship
            // status.
            if (orderBean.closed && "pending".equals(orderBean.refund_status)) {
                orderViewHolder.deleteButton.setVisibility(View.VISIBLE);
                orderViewHolder.buyAgainButton.setVisibility(View.VISIBLE);
            }

            // Delivered orders show tracking whatever their refund state. The receive button below
            // also needs the refund to be pending.
            if ("delivered".equals(orderBean.ship_status)) {
                orderViewHolder.trackingButton.setVisibility(View.VISIBLE);//待收货  显示
            }

            if ("delivered".equals(orderBean.ship_status) && "pending".equals(orderBean.refund_status)) {
                orderViewHolder.receiveButton.setVisibility(View.VISIBLE);
            }

            if ("received".equals(orderBean.ship_status) && "pending".equals(orderBean.refund_status)) {
                orderViewHolder.afterSaleButton.setVisibility(View.VISIBLE);
            }

            // The bar holding the buttons is shown only when at least one of the nine buttons
            // ended up visible.
            if (orderViewHolder.receiveButton.getVisibility() == View.VISIBLE
                    || orderViewHolder.checkoutButton.getVisibility() == View.VISIBLE
                    || orderViewHolder.trackingButton.getVisibility() == View.VISIBLE
                    || orderViewHolder.cancelButton.getVisibility() == View.VISIBLE
                    || orderViewHolder.refundButton.getVisibility() == View.VISIBLE
                    || orderViewHolder.reviewButton.getVisibility() == View.VISIBLE
                    || orderViewHolder.deleteButton.getVisibility() == View.VISIBLE
                    || orderViewHolder.afterSaleButton.getVisibility() == View.VISIBLE
                    || orderViewHolder.buyAgainButton.getVisibility() == View.VISIBLE) {
                orderViewHolder.functionLayout.setVisibility(View.VISIBLE);
            }

            // Views added by this holder's previous bind are removed first; otherwise products
            // from two orders would pile up in one row.
            orderViewHolder.productContainer.removeAllViews();//加载Item之前先清空布局

            // A single product gets one full product row, and the row quantity is that product's
            // amount.
            if (orderBean.orderProductDatas != null && orderBean.orderProductDatas.size() == 1) {
                OrderProductBean orderProductBean = orderBean.orderProductDatas.get(0);
                ProductSkuBean productSkuBean = orderProductBean.productSkuData;
                ProductInfoBean productInfoBean = orderProductBean.productData;

                View productView = View.inflate(context, R.layout.item_order_product, null);
                RelativeLayout productLayout = (RelativeLayout) productView.findViewById(R.id.item_order_product_rl);
                ImageView productImageView = (ImageView) productView.findViewById(R.id.ivItem);
                TextView nameView = (TextView) productView.findViewById(R.id.tvName);
                TextView attrsView = (TextView) productView.findViewById(R.id.tvAttrs);
                TextView countView = (TextView) productView.findViewById(R.id.tvItemNum);
                TextView priceView = (TextView) productView.findViewById(R.id.tvProductPrice);
                ImageLoadHelper.load(productImageView.getContext(), productSkuBean.image_url, productImageView);
                // Tapping the image opens the product detail page for this sku's product_id.
                productImageView.setOnClickListener(new ProductImageClickListener(this, productSkuBean));

                // && binds tighter than ||, so this reads as received OR (closed AND refund
                // pending). A received order gets the click even when its refund is not pending.
                if ("received".equals(orderBean.ship_status) || orderBean.closed && "pending".equals(orderBean.refund_status)) {
                    productLayout.setOnClickListener(new OrderTrackClickListener(this, orderBean));
                }

                nameView.setText(productInfoBean.long_title);
                if (!TextUtils.isEmpty(productSkuBean.title)) {
                    attrsView.setText(productSkuBean.title);
                    attrsView.setVisibility(View.VISIBLE);
                } else {
                    attrsView.setVisibility(View.GONE);
                }
                countView.setText(context.getString(R.string.order_detail_quantity, orderProductBean.amount));
                priceView.setText("\uffe5" + orderProductBean.price);
                // For members the plain price is written first and then overwritten with
                // discount_price.
                if (perfs.getUser().is_membership) { //会员
                    priceView.setText("\uffe5" + orderProductBean.discount_price);
                }
                orderViewHolder.quantityText.setText(context.getString(R.string.order_quantity, orderProductBean.amount));//商品总数量

                //添加productLayout
                orderViewHolder.productContainer.addView(productView);
            } else if (orderBean.orderProductDatas != null && orderBean.orderProductDatas.size() > 1) {
                context.getResources().getDimension(R.dimen.dp_10);
                context.getResources().getDimension(R.dimen.order_pic_height);

                // amount collects the quantity of every product for the row total.
                int amount = 0;
                int size = orderBean.orderProductDatas.size();
                // Every product of a multi-product order gets its own full row. Both the image and
                // the whole row get a ProductDetailClickListener for that product's sku.
                for (int i = 0; i < size; i++) {
                    OrderProductBean orderProductBean = orderBean.orderProductDatas.get(i);
                    amount = amount + orderProductBean.amount;

                    ProductSkuBean productSkuBean = orderProductBean.productSkuData;
                    ProductInfoBean productInfoBean = orderProductBean.productData;

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);

                    View productView = View.inflate(context, R.layout.item_order_product, null);
                    RelativeLayout productLayout = (RelativeLayout) productView.findViewById(R.id.item_order_product_rl);
                    ImageView productImageView = (ImageView) productView.findViewById(R.id.ivItem);
                    TextView nameView = (TextView) productView.findViewById(R.id.tvName);
                    TextView attrsView = (TextView) productView.findViewById(R.id.tvAttrs);
                    TextView countView = (TextView) productView.findViewById(R.id.tvItemNum);
                    TextView priceView = (TextView) productView.findViewById(R.id.tvProductPrice);

                    ImageLoadHelper.load(productImageView.getContext(), productSkuBean.image_url, productImageView); //加载图片
                    productImageView.setOnClickListener(new ProductDetailClickListener(this, productSkuBean));

                    // Same grouping as in the single-product case: received, or closed with a
                    // pending refund.
                    if ("received".equals(orderBean.ship_status) || orderBean.closed && "pending".equals(orderBean.refund_status)) {
                        productLayout.setOnClickListener(new OrderTrackClickListener(this, orderBean));
                    }

                    nameView.setText(productInfoBean.long_title);
                    if (!TextUtils.isEmpty(productSkuBean.title)) {
                        attrsView.setText(productSkuBean.title);
                        attrsView.setVisibility(View.VISIBLE);
                    } else {
                        attrsView.setVisibility(View.GONE);
                    }
                    countView.setText(context.getString(R.string.order_detail_quantity, orderProductBean.amount));
                    priceView.setText("\uffe5" + orderProductBean.price);
                    if (perfs.getUser().is_membership) { //会员
                        priceView.setText("\uffe5" + orderProductBean.discount_price);
                    }
                    orderViewHolder.quantityText.setText(context.getString(R.string.order_quantity, orderProductBean.amount));//商品总数量

                    orderViewHolder.productContainer.addView(productView); //添加productLayout
                    productView.setOnClickListener(new ProductDetailClickListener(this, productSkuBean));
                }
                // Writes the summed quantity over the per-product value set inside the loop; for
                // example, amounts 2 and 3 show 5.
                orderViewHolder.quantityText.setText(context.getString(R.string.order_quantity, amount));

            }

            // When StringUtils.isEmpty reports no coupon, the total is total_amount, or
            // discount_total_amount for members. Otherwise coupon_value is parsed and subtracted:
            // a total of 100 with a coupon of 15 shows 85. A coupon string that is not a number
            // makes Double.valueOf throw NumberFormatException.
            if (StringUtils.isEmpty(orderBean.coupon_value)) {
                orderViewHolder.priceText.setText(context.getString(R.string.order_total, orderBean.total_amount));//总价,无返现
                if (perfs.getUser().is_membership) { //会员
                    orderViewHolder.priceText.setText(context.getString(R.string.order_total, orderBean.discount_total_amount));
                }
            } else {
                orderViewHolder.priceText.setText(context.getString(R.string.order_total, orderBean.total_amount - Double.valueOf(orderBean.coupon_value)));
                if (perfs.getUser().is_membership) { //会员
                    orderViewHolder.priceText.setText(context.getString(R.string.order_total, orderBean.discount_total_amount - Double.valueOf(orderBean.coupon_value)));
                }
            }

            // The OrderBean is stored as the row's tag, and a new row listener is created on every
            // bind.
            orderViewHolder.itemView.setTag(orderBean);
            orderViewHolder.itemView.setOnClickListener(new OrderTagClickListener(this));

            // Each button gets the same OrderBean tag because the shared clickListener cannot
            // otherwise tell which order a button belongs to.
            orderViewHolder.afterSaleButton.setTag(orderBean);
            orderViewHolder.trackingButton.setTag(orderBean);
            orderViewHolder.receiveButton.setTag(orderBean);
            orderViewHolder.checkoutButton.setTag(orderBean);
            orderViewHolder.cancelButton.setTag(orderBean);
            orderViewHolder.refundButton.setTag(orderBean);
            orderViewHolder.reviewButton.setTag(orderBean);
            orderViewHolder.deleteButton.setTag(orderBean);
            orderViewHolder.buyAgainButton.setTag(orderBean);

            orderViewHolder.afterSaleButton.setOnClickListener(clickListener);
            orderViewHolder.trackingButton.setOnClickListener(clickListener);
            orderViewHolder.receiveButton.setOnClickListener(clickListener);
            orderViewHolder.checkoutButton.setOnClickListener(clickListener);
            orderViewHolder.cancelButton.setOnClickListener(clickListener);
            orderViewHolder.refundButton.setOnClickListener(clickListener);
            orderViewHolder.reviewButton.setOnClickListener(clickListener);
            orderViewHolder.deleteButton.setOnClickListener(clickListener);
            orderViewHolder.buyAgainButton.setOnClickListener(clickListener);

        }

    }

    @Override
    public long getItemId(int position) {
        // Returns the position as the id, so an order's id shifts when a row above it is removed.
        return position;
    }

    /**
     * Holds the row's views, each looked up once when the row is inflated so that binds avoid
     * repeated findViewById calls.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {
        TextView mallName;
        TextView statusText;
        TextView priceText;
        TextView quantityText;

        TextView buyAgainButton;
        TextView afterSaleButton;
        TextView trackingButton;
        TextView checkoutButton;
        TextView receiveButton;
        TextView cancelButton;
        TextView refundButton;
        TextView reviewButton;
        TextView deleteButton;

        LinearLayout productContainer;
        View functionLayout;
        View multipleProductLayout;

        OrderViewHolder(View itemView) {
            super(itemView);
            mallName = (TextView) itemView.findViewById(R.id.tvMallName);
            statusText = (TextView) itemView.findViewById(R.id.tvOrderStatus);
            priceText = (TextView) itemView.findViewById(R.id.tvOrderPrice);
            quantityText = (TextView) itemView.findViewById(R.id.tvProductQuantity); //单订单总数

            buyAgainButton = (TextView) itemView.findViewById(R.id.tvBuyAgain);
            afterSaleButton = (TextView) itemView.findViewById(R.id.tvAfterSale);
            trackingButton = (TextView) itemView.findViewById(R.id.tvTracking);
            checkoutButton = (TextView) itemView.findViewById(R.id.tvCheckout);
            receiveButton = (TextView) itemView.findViewById(R.id.tvRecevied);
            cancelButton = (TextView) itemView.findViewById(R.id.tvCancel);
            refundButton = (TextView) itemView.findViewById(R.id.tvRefund);
            reviewButton = (TextView) itemView.findViewById(R.id.tvReview);
            deleteButton = (TextView) itemView.findViewById(R.id.tvDelete);

            productContainer = (LinearLayout) itemView.findViewById(R.id.layoutOrderProduct);//单订单布局
            functionLayout = itemView.findViewById(R.id.layoutFunction);//所有订单,按钮功能布局(全部/部分)
            multipleProductLayout = itemView.findViewById(R.id.layoutMultipleProduct);//多订单布局
        }

    }
}
