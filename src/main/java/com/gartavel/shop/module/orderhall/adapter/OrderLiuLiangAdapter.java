/*
 * Lists OrderLiuLiangBean items and drives their accept-and-share flow. Binding fills the title,
 * review count, image and an estimated-earnings text, then attaches ContentClickListener to the
 * card and AcceptOrderClickListener to the button. An accept tap stores the row's title, image, id
 * and flag, plus the user id, in the package-visible fields below. ShareResultCallback, which is
 * the adapter's shareCallback, reads those fields when the forward request answers.
 */
package com.gartavel.shop.module.orderhall.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.imageloader.util.ImageLoadHelper;
import com.gartavel.shop.R;
import com.gartavel.shop.module.account.prefs.UserPrefs;
import com.gartavel.shop.module.orderhall.bean.LiuLiangStareBean;
import com.gartavel.shop.module.orderhall.bean.OrderLiuLiangBean;
import com.shop.view.urecyclerview.URecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderLiuLiangAdapter extends URecyclerAdapter<OrderLiuLiangBean> {

    Context context;

    /**
     * When true, position 0 shows the one view; when false, position 0 shows the topMargin view
     * instead.
     */
    private boolean shareMode;

    /**
     * Built once from the adapter's context; AcceptOrderClickListener reads it for the login check
     * and the user id.
     */
    UserPrefs userManager;

    /**
     * title, image, id, flag and userId form the share payload: AcceptOrderClickListener writes
     * them and ShareResultCallback reads them.
     */
    String title;

    String image;

    String id;

    int flag;

    String userId;

    /**
     * The callback is created with the adapter itself so it can later read the payload fields and
     * the context.
     */
    ResponseCallback<LiuLiangStareBean> shareCallback = new ShareResultCallback(this);

    public OrderLiuLiangAdapter(Context context, boolean shareMode) {
        this.context = context;
        this.shareMode = shareMode;
        // Starting with an empty list lets the count methods run before any data arrives.
        mDatas = new ArrayList<>();
        userManager = new UserPrefs(context);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void clear() {
        if (mDatas != null) mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public void update(List<OrderLiuLiangBean> datas) {
        // A null argument becomes an empty list; otherwise the caller's list object itself is
        // kept, so later changes to it, and clear, act on that same object.
        mDatas = datas == null ? new ArrayList<OrderLiuLiangBean>() : datas;
        notifyDataSetChanged();
    }

    @Override
    public int getAdapterItemCount() {
        return mDatas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_orderhall_liuliang, parent, false);
        return new LiuLiangViewHolder(view);
    }

    @Override
    public void onBindRecyclerViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof LiuLiangViewHolder) {
            LiuLiangViewHolder holder = (LiuLiangViewHolder) viewHolder;
            OrderLiuLiangBean bean = mDatas.get(position);
            holder.productName.setText(bean.getTitle());
            holder.browse.setText(String.valueOf(bean.getReview_count()));
            ImageLoadHelper.loadWithPlaceholder(context, bean.getImage(), holder.image, R.drawable.ic_loading);
            if (shareMode) {
                // Only the view for the current mode is toggled; the other mode's view keeps
                // whatever visibility its layout gives it.
                holder.one.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            } else {
                holder.topMargin.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }
            int getPrice;
            // A nested price object takes precedence over the bean's own price. For example, a
            // price of 5 from either source is multiplied by 6 and shows 预估收益：￥30, using integer
            // math.
            if (bean.getGet_price() != null) {
                getPrice = bean.getGet_price().getPrice();
            } else {
                getPrice = bean.getPrice();
            }
            holder.price.setText("预估收益：￥" + getPrice * 6);
            holder.itemView.setTag(bean);
            holder.card.setOnClickListener(new ContentClickListener(this, bean));

            // Listeners are created anew on each bind so they always hold the bean now shown in
            // this recycled holder.
            holder.buttonLayout.setOnClickListener(new AcceptOrderClickListener(this, bean));
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class LiuLiangViewHolder extends RecyclerView.ViewHolder {

        TextView productName;

        TextView browse;

        ImageView image;

        TextView price;

        LinearLayout buttonLayout;

        View one;

        CardView card;

        View topMargin;

        LiuLiangViewHolder(View itemView) {
            super(itemView);
            productName = (TextView) itemView.findViewById(R.id.tvProductName);
            browse = (TextView) itemView.findViewById(R.id.tvBrowse);
            price = (TextView) itemView.findViewById(R.id.liuliang_adapter_price);
            buttonLayout = (LinearLayout) itemView.findViewById(R.id.liuliang_adapter_but);
            card = (CardView) itemView.findViewById(R.id.item_orderhall_liuliang_ll);
            image = (ImageView) itemView.findViewById(R.id.ivProductImage);
            one = itemView.findViewById(R.id.item_orderhall_one);
            topMargin = itemView.findViewById(R.id.item_orderhall_top_margin);
        }
    }
}
