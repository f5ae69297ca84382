/*
 * Lists OrderhallProductBean items as product cards showing review, forward and share-amount
 * values and an activity end time. Tapping the container opens product detail through
 * ProductDetailClickListener. The receive-order text uses AcceptProductClickListener, which stores
 * the row's title, image, id and flag, plus the user id, in this adapter's fields.
 * ProductAcceptCallback, the shareCallback, then builds a share link from those fields. In share
 * mode the button text changes and the first row shows an extra header view.
 */
package com.gartavel.shop.module.orderhall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.imageloader.util.ImageLoadHelper;
import com.gartavel.shop.R;
import com.gartavel.shop.module.orderhall.bean.LiuLiangStareBean;
import com.gartavel.shop.module.orderhall.bean.OrderhallProductBean;
import com.shop.view.urecyclerview.URecyclerAdapter;

public class OrderhallProductAdapter extends URecyclerAdapter<OrderhallProductBean> {

    /**
     * Set only by the constructors; the one-argument constructor leaves it false.
     */
    private boolean shareMode;
    /**
     * Share payload written by AcceptProductClickListener and read by ProductAcceptCallback; flag
     * is a String here, unlike the int in OrderLiuLiangAdapter.
     */
    String title;
    String image;
    String id;
    String flag;
    String userId;
    /**
     * Field initializers run before the constructor body, so the callback gets this adapter before
     * context is assigned; it reads context only when a response arrives.
     */
    ResponseCallback<LiuLiangStareBean> shareCallback = new ProductAcceptCallback(this);


    Context context;


    /**
     * Equivalent to the two-argument constructor with share mode off.
     */
    public OrderhallProductAdapter(Context context) {
        this.context = context;
        this.shareMode = false;
    }

    public OrderhallProductAdapter(Context context, boolean shareMode) {
        this.context = context;
        this.shareMode = shareMode;
    }

    @Override
    public void clear() {
        if (mDatas != null) mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getAdapterItemCount() {
        return mDatas.size();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_orderhall_product, parent, false);
        // Forces full-width, wrap-height rows regardless of the inflated root's own params.
        view.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindRecyclerViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProductViewHolder) {
            ProductViewHolder productViewHolder = (ProductViewHolder) holder;
            OrderhallProductBean bean = mDatas.get(position);
            productViewHolder.productName.setText(bean.getTitle());
            ImageLoadHelper.loadWithPlaceholder(context, bean.getImage(), productViewHolder.image, R.drawable.ic_loading);
            productViewHolder.click.setText(String.valueOf(bean.getReview_count()));
            productViewHolder.share.setText(String.valueOf(bean.getForward_count()));
            // Counts go through String.valueOf so setText receives text rather than an int
            // resource id.
            productViewHolder.amount.setText(String.valueOf(bean.getShare_amount()));
            // The end time is appended exactly as the bean gives it, after a fixed label and
            // spaces.
            productViewHolder.overtime.setText("活动结束时间:    " + bean.getActivity_end_time());
            // The button text is changed only in share mode, so normal mode keeps the layout's
            // text; the first-row header or the top margin is toggled by position.
            if (shareMode) {
                productViewHolder.receiveOrder.setText("分享");
                productViewHolder.liuliangOne.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            } else {
                productViewHolder.topMargin.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }
            productViewHolder.itemView.setTag(bean);
            // Listeners are rebuilt on each bind so a recycled holder never acts on the bean it
            // showed before.
            productViewHolder.container.setOnClickListener(new ProductDetailClickListener(this, bean));

            productViewHolder.receiveOrder.setOnClickListener(new AcceptProductClickListener(this, bean));
        }
    }

    @Override
    public long getItemId(int position) {
        // Position-based ids are not stable when the list changes.
        return position;
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {

        TextView productName;

        ImageView image;

        TextView click;

        TextView share;

        TextView amount;

        TextView receiveOrder;

        TextView overtime;

        RelativeLayout container;

        View liuliangOne;
        View topMargin;


        ProductViewHolder(View itemView) {
            super(itemView);
            productName = (TextView) itemView.findViewById(R.id.tvProductName);
            image = (ImageView) itemView.findViewById(R.id.ivItem);
            click = (TextView) itemView.findViewById(R.id.tvClick);
            share = (TextView) itemView.findViewById(R.id.tvShare);
            amount = (TextView) itemView.findViewById(R.id.tvAmount);
            receiveOrder = (TextView) itemView.findViewById(R.id.tvReceiveOrder);
            overtime = (TextView) itemView.findViewById(R.id.tvovertime);
            container = (RelativeLayout) itemView.findViewById(R.id.item_orderhall_rl);
            liuliangOne = itemView.findViewById(R.id.item_orderhall_liuliang_one);
            topMargin = itemView.findViewById(R.id.item_orderhall_top_margin);
        }
    }
}
