/*
 * Lists rush-buy products. Each row shows the image, title and discount price, with a buy button
 * and a row click handled by listeners created on every bind. Items start as an empty list and are
 * then replaced or appended by the caller.
 */
package com.gartavel.shop.module.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartavel.imageloader.util.ImageLoadHelper;
import com.gartavel.shop.R;
import com.gartavel.shop.module.account.bean.UserBean;
import com.gartavel.shop.module.account.prefs.UserPrefs;
import com.gartavel.shop.module.shop.bean.ShopCommodityBean;

import java.util.ArrayList;
import java.util.List;

public class RushbuyAdapter extends RecyclerView.Adapter<RushbuyAdapter.RushbuyViewHolder> {
    Context context;

    List<ShopCommodityBean.DataBean> items;

    private UserBean userBean;

    public RushbuyAdapter(Context context) {
        userBean=new UserPrefs(context).getUser();
        this.context = context;
        // Starts empty so getItemCount works before any data is set.
        items = new ArrayList<>();
    }

    @Override
    public RushbuyViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_brand_rushbuy, parent, false);
        return new RushbuyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RushbuyViewHolder holder, final int pos) {
        // The image URL is passed as received, unlike LogoAreaAdapter, which prefixes a base URL.
        ImageLoadHelper.loadDefault(context, items.get(pos).getImage_url(), holder.image);
        holder.title.setText(items.get(pos).getTitle());
        // A label and a yuan sign are put before the raw discount price, so 9.9 appears after the
        // label as ¥9.9.
        holder.price.setText("秒杀价："+"¥"+items.get(pos).getDiscount_price());
        // Both listeners are new objects on every bind, and the row listener gets the position at
        // bind time.
        holder.buyButton.setOnClickListener(new CategoryPieceClickListener(this));
        holder.itemView.setOnClickListener(new ShopCommodityClickListener(this, pos));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replacing keeps the caller's list by reference, so later appendItems calls add into it.
     */
    public void replaceItems(List<ShopCommodityBean.DataBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Notifies the new positions; with 10 existing items and 5 new ones, positions 10 to 14.
     */
    public void appendItems(List<ShopCommodityBean.DataBean> items) {
        int position = this.items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(position, items.size());
    }


    /**
     * Caches the five views found in the row layout, once for each created view.
     */
    class RushbuyViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView title, time, price, buyButton;

        public RushbuyViewHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.adapter_brand_rushbuy_image);
            title = (TextView) itemView.findViewById(R.id.adapter_brand_rushbuy_title);
            time = (TextView) itemView.findViewById(R.id.adapter_brand_rushbuy_time);
            price = (TextView) itemView.findViewById(R.id.adapter_brand_rushbuy_price);
            buyButton = (TextView) itemView.findViewById(R.id.adapter_brand_rushbuy_but);

        }
    }

}
