/*
 * Shows a list of shops, each with an image loaded from ApiPaths.imageBaseUrl plus the shop's
 * image path, a title from getSign_months and a text from getTerm. Every bind attaches a new
 * CashShopClickListener that holds that row's position and opens the shop's detail screen.
 * setShops swaps in the caller's list and rebinds all rows, so every listener is recreated with
 * the current positions.
 */
package com.gartavel.shop.module.find.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartavel.constants.ApiPaths;
import com.gartavel.imageloader.util.ImageLoadHelper;
import com.gartavel.shop.R;
import com.gartavel.shop.module.find.bean.SignSigninshopsBean;

import java.util.ArrayList;
import java.util.List;

public class RedBeanCashShopsAdapter extends RecyclerView.Adapter {

    View.OnClickListener onItemClickListener;
    Context context;
    List<SignSigninshopsBean.DataBean> shops;

    public RedBeanCashShopsAdapter(Context context) {
        this.context = context;
        // Rows do not get this listener; bindHolder gives each row its own CashShopClickListener.
        onItemClickListener = new CashShopNoopClickListener(this);
        shops = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @NonNull
    public CashShopViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // All positions share one row layout, so viewType plays no part here.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_redbean_cashshops_adapter, parent, false);
        return new CashShopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((CashShopViewHolder) holder, position);
    }

    public void bindHolder(@NonNull CashShopViewHolder holder, int position) {
        // The image path is appended to the base URL as it is, with no separator added here.
        ImageLoadHelper.loadDefault(context, ApiPaths.imageBaseUrl + shops.get(position).getImage(), holder.imageView);
        holder.titleView.setText(shops.get(position).getSign_months());
        holder.contentView.setText(shops.get(position).getTerm());
        // A fresh listener per bind captures this position; the shop itself is looked up in shops
        // only when the row is clicked.
        holder.itemView.setOnClickListener(new CashShopClickListener(this, position));
    }

    public void setShops(List<SignSigninshopsBean.DataBean> shops) {
        // Keeps the caller's list itself; a null list would fail later in getItemCount.
        this.shops = shops;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return shops.size();
    }

    public class CashShopViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView titleView;
        private TextView contentView;

        public CashShopViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.layout_redbean_cashshops_adapter_image);
            titleView = itemView.findViewById(R.id.layout_redbean_cashshops_adapter_title);
            contentView = itemView.findViewById(R.id.layout_redbean_cashshops_adapter_content);
        }
    }
}
