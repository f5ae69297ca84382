/*
 * RecyclerView adapter for after-sale order rows. Each bind fills in the mall name, status,
 * address and total, hides the optional controls, and then shows the apply button only on the
 * TYPE_APPLY screen for a received order with a pending refund. Products appear either as one
 * detailed row or as a strip of at most four thumbnails. Apply and cancel clicks share one
 * AfterSaleActionClickListener, which reads the OrderBean stored as the button tag and forwards it
 * to the AfterSaleActionListener given through setListener.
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
import android.widget.TextView;

import com.gartavel.imageloader.util.ImageLoadHelper;
import com.gartavel.shop.R;
import com.gartavel.shop.module.detail.bean.ProductInfoBean;
import com.gartavel.shop.module.detail.bean.ProductSkuBean;
import com.gartavel.shop.module.order.activity.AfterSaleActivity;
import com.gartavel.shop.module.order.bean.OrderBean;
import com.gartavel.shop.module.order.bean.OrderProductBean;
import com.gartavel.utils.DisplayUtils;
import com.shop.view.urecyclerview.UDividerItem;
import com.shop.view.urecyclerview.URecyclerAdapter;

public class AfterSaleAdapter extends URecyclerAdapter<OrderBean> {

    private Context context;

    /**
     * Bottom gap between rows in pixels, read once from the dp_12 dimension and truncated to an
     * int.
     */
    private int itemSpacing;
    /**
     * Which screen this adapter serves; it is compared with AfterSaleActivity.TYPE_APPLY during
     * bind. Rows already bound keep their old buttons until they are bound again.
     */
    private int orderStatus;
    /**
     * One instance shared by every row's apply and cancel buttons; it tells rows apart by the view
     * tag.
     */
    private View.OnClickListener clickListener = new AfterSaleActionClickListener(this);
    /**
     * Package-private so the click listener can read it at click time. While it is null, button
     * clicks are ignored.
     */
    AfterSaleActionListener listener;

    public interface AfterSaleActionListener {
        void onItemAction(View v, OrderBean bean);
    }

    public AfterSaleAdapter(Context context) {
        this.context = context;
        itemSpacing = (int) this.context.getResources().getDimension(R.dimen.dp_12);
    }

    public void setListener(AfterSaleActionListener listener) {
        this.listener = listener;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Scans from the last row backwards and removes only the first match it meets. It then
     * notifies just that position so the removal animates. An id that matches no row changes
     * nothing.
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
        // Adds itemSpacing below each row only, painted in the activity background color so the
        // rows look separated.
        uDividerItem.dividerRect = new Rect(0, 0, 0, itemSpacing);
        uDividerItem.dividerType = 2;
        uDividerItem.dividerColor = ContextCompat.getColor(context, R.color.activity_bg_color);
        return uDividerItem;
    }

    @Override
    public void clear() {
        // mDatas may be null here. The refresh is still sent so that an emptied list redraws.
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
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_after_sale, parent, false);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return new AfterSaleViewHolder(itemView);
    }

    @Override
    public void onBindRecyclerViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AfterSaleViewHolder) {
            final AfterSaleViewHolder afterSaleViewHolder = (AfterSaleViewHolder) holder;
            OrderBean orderBean = mDatas.get(position);

            afterSaleViewHolder.mallName.setText(orderBean.mallData.name);
            afterSaleViewHolder.statusText.setText(orderBean.status);
            afterSaleViewHolder.statusText.setTextColor(ContextCompat.getColor(context, R.color.common_red_color));
            afterSaleViewHolder.addressText.setText(orderBean.mallAddress);

            // Holders are reused, so every optional control is hidden first. Without this, a row
            // could keep buttons shown for the order previously bound to it.
            afterSaleViewHolder.hintLayout.setVisibility(View.GONE);
            afterSaleViewHolder.functionLayout.setVisibility(View.GONE);
            afterSaleViewHolder.applyButton.setVisibility(View.GONE);
            afterSaleViewHolder.cancelButton.setVisibility(View.GONE);

            // Example: on the apply screen, an order with ship_status received and refund_status
            // pending shows apply. The same order on any other screen, or an order that is still
            // delivered, shows no button.
            if (orderStatus == AfterSaleActivity.TYPE_APPLY && "received".equals(orderBean.ship_status) && "pending".equals(orderBean.refund_status)) {
                afterSaleViewHolder.applyButton.setVisibility(View.VISIBLE);
            }

            // The button bar appears only when at least one of its buttons was made visible above.
            if (afterSaleViewHolder.applyButton.getVisibility() == View.VISIBLE || afterSaleViewHolder.cancelButton.getVisibility() == View.VISIBLE) {
                afterSaleViewHolder.functionLayout.setVisibility(View.VISIBLE);
            }

            afterSaleViewHolder.productContainer.setVisibility(View.VISIBLE);
            // Removes the views added by the previous bind of this holder before new ones are
            // added.
            afterSaleViewHolder.productContainer.removeAllViews();
            // Exactly one product gets the full product row with image, long title, sku title,
            // count and price. The row quantity is that product's amount.
            if (orderBean.orderProductDatas != null && orderBean.orderProductDatas.size() == 1) {
                OrderProductBean orderProductBean = orderBean.orderProductDatas.get(0);
                ProductSkuBean productSkuBean = orderProductBean.productSkuData;
                ProductInfoBean productInfoBean = orderProductBean.productData;
                View productView = View.inflate(context, R.layout.item_order_product, null);
                ImageView productImageView = (ImageView) productView.findViewById(R.id.ivItem);
                TextView nameView = (TextView) productView.findViewById(R.id.tvName);
                TextView attrsView = (TextView) productView.findViewById(R.id.tvAttrs);
                TextView countView = (TextView) productView.findViewById(R.id.tvItemNum);
                TextView priceView = (TextView) productView.findViewById(R.id.tvProductPrice);

                ImageLoadHelper.load(productImageView.getContext(), productSkuBean.image_url, productImageView);
                nameView.setText(productInfoBean.long_title);
                // The attribute line is hidden when the sku title is null or empty.
                if (!TextUtils.isEmpty(productSkuBean.title)) {
                    attrsView.setText(productSkuBean.title);
                    attrsView.setVisibility(View.VISIBLE);
                } else {
                    attrsView.setVisibility(View.GONE);
                }
                countView.setText(context.getString(R.string.order_detail_quantity, orderProductBean.amount));
                priceView.setText("\uffe5" + orderProductBean.price);

                afterSaleViewHolder.quantityText.setText(context.getString(R.string.order_quantity, orderProductBean.amount));
                afterSaleViewHolder.productContainer.addView(productView);

            } else if (orderBean.orderProductDatas != null && orderBean.orderProductDatas.size() > 1) {
                // Thumbnail size fits four squares and five gaps across the screen. With a 1080 px
                // screen and a 30 px space, width is (1080 - 150) / 4 = 232 px, used for both
                // width and height.
                int space = (int) context.getResources().getDimension(R.dimen.dp_10);
                int width = (DisplayUtils.getScreenWidth(context) - 5 * space) / 4;

                // amount adds up every product's quantity, including products past the fourth, so
                // the shown total counts items that have no thumbnail.
                int amount = 0;
                int size = orderBean.orderProductDatas.size();
                for (int i = 0, index = 0; i < size; i++) {
                    OrderProductBean orderProductBean = orderBean.orderProductDatas.get(i);
                    amount = amount + orderProductBean.amount;

                    ProductSkuBean productSkuBean = orderProductBean.productSkuData;
                    ProductInfoBean productInfoBean = orderProductBean.productData;

                    // Only the first four products get a thumbnail. With six products, indexes 4
                    // and 5 still add to amount but add no image.
                    if (index < 4) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);

                        ImageView img = new ImageView(context);
                        ImageLoadHelper.load(context, productSkuBean.image_url, img);

                        layoutParams.width = width;
                        layoutParams.rightMargin = space;
                        layoutParams.height = width;

                        img.setLayoutParams(layoutParams);
                        afterSaleViewHolder.productContainer.addView(img);
                    }
                    index++;
                }
                afterSaleViewHolder.quantityText.setText(context.getString(R.string.order_quantity, amount));

            } else {
                // A null or empty product list hides the product area entirely.
                afterSaleViewHolder.productContainer.setVisibility(View.GONE);
            }

            // The total is total_amount as given, with no member price or coupon applied.
            afterSaleViewHolder.priceText.setText(context.getString(R.string.order_total, orderBean.total_amount));

            // The row and both buttons carry the bound OrderBean as their tag, which the click
            // listeners read back. A new row listener is created on every bind.
            afterSaleViewHolder.itemView.setTag(orderBean);
            afterSaleViewHolder.itemView.setOnClickListener(new AfterSaleItemClickListener(this));

            afterSaleViewHolder.applyButton.setTag(orderBean);
            afterSaleViewHolder.cancelButton.setTag(orderBean);

            afterSaleViewHolder.applyButton.setOnClickListener(clickListener);
            afterSaleViewHolder.cancelButton.setOnClickListener(clickListener);

        }

    }

    @Override
    public long getItemId(int position) {
        // Returns the position as the id, so an item's id changes when rows before it are removed.
        return position;
    }

    class AfterSaleViewHolder extends RecyclerView.ViewHolder {
        TextView mallName;
        TextView statusText;
        TextView priceText;
        TextView quantityText;
        TextView applyButton;
        TextView cancelButton;

        View hintLayout;
        TextView addressText;
        TextView hintText;
        View functionLayout;
        LinearLayout productContainer;

        AfterSaleViewHolder(View itemView) {
            super(itemView);
            mallName = (TextView) itemView.findViewById(R.id.tvMallName);
            statusText = (TextView) itemView.findViewById(R.id.tvOrderStatus);
            priceText = (TextView) itemView.findViewById(R.id.tvOrderPrice);
            quantityText = (TextView) itemView.findViewById(R.id.tvProductQuantity);
            applyButton = (TextView) itemView.findViewById(R.id.tvApply);
            cancelButton = (TextView) itemView.findViewById(R.id.tvCancel);

            productContainer = (LinearLayout) itemView.findViewById(R.id.layoutOrderProduct);
            functionLayout = itemView.findViewById(R.id.layoutFunction);
            hintLayout = itemView.findViewById(R.id.layoutHint);
            addressText = (TextView) itemView.findViewById(R.id.tvMallAddress);
            hintText = (TextView) itemView.findViewById(R.id.tvHint);
        }

    }
}
