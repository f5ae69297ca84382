/*
 * Shows recommended products in a RecyclerView. Each bind loads the image through Glide with
 * shared request options and fills in the title and prices. It also tags the row with its bean and
 * image view, so the one shared ProductClickListener can open that product's detail page. Recycled
 * rows have their image request cleared, and lists can be replaced or appended.
 */
package com.gartavel.shop.module.shop.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gartavel.imageloader.GlideImageLoader;
import com.gartavel.shop.R;
import com.gartavel.shop.module.shopcart.bean.CartGuessLikeBean;
import com.gartavel.utils.MiscUtils;

import java.util.List;

/**
 * 功能：猜你喜欢adapter
 */

public class GuessLikeAdapter extends RecyclerView.Adapter<GuessLikeAdapter.GuessLikeViewHolder> {
    private Context context;
    private List<CartGuessLikeBean> items;

    protected RequestOptions requestOptions;
    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public GuessLikeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.shop_rectclerview_list_item, parent, false);
        // Overrides the item layout's root size with wrap-content in both directions.
        v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new GuessLikeViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final GuessLikeViewHolder holder, final int position) {
        CartGuessLikeBean cartGuessLikeBean=items.get(position);
        GlideImageLoader.with(context).load(MiscUtils.toViewUrl(cartGuessLikeBean.getImage_url())).apply(requestOptions).into(holder.image);
        holder.productNameText.setText(cartGuessLikeBean.getTitle());
        // Prices are joined as received with no formatting; a discount price of 9.9 displays as
        // ￥9.9.
        holder.vipPriceText.setText("￥" + cartGuessLikeBean.getDiscount_price());
        holder.finalPriceText.setText( "原价￥"+cartGuessLikeBean.getPrice());

        // The image view is kept under the R.id.ivItem key and the bean as the plain tag, which
        // ProductClickListener reads back.
        holder.itemView.setTag(R.id.ivItem, holder.image);
        holder.itemView.setTag(cartGuessLikeBean);
        holder.itemView.setOnClickListener(itemClickListener);
    }

    /**
     * One listener for all rows, made with the adapter-only constructor so it takes the
     * CartGuessLikeBean branch.
     */
    View.OnClickListener itemClickListener = new ProductClickListener(this);

    public void onViewRecycled(@NonNull GuessLikeViewHolder holder){
        releaseViewHolder(holder);
    }

    public GuessLikeAdapter(List<CartGuessLikeBean> items, Context context) {
        this.context = context;
        this.items = items;

        // Skipping the memory cache means a scrolled-back image is loaded again from the disk
        // cache or the network.
        requestOptions = new RequestOptions()
                .placeholder(R.drawable.ic_loading) // 加载占位图
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true);
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    public void appendItems(List<CartGuessLikeBean> items) {
        // Notifies the new positions; with 10 existing items and 5 new ones, positions 10 to 14.
        int position = this.items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(position, items.size());
    }

    /**
     * Keeps the passed list itself, not a copy, so later appendItems calls add into the caller's
     * list.
     */
    public void replaceItems(List<CartGuessLikeBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Runs the base recycle hook, then clears any Glide load on the image so a reused row does not
     * receive the previous product's picture.
     */
    public void releaseViewHolder(@NonNull GuessLikeViewHolder holder) {
        super.onViewRecycled(holder);
        ImageView imageView = holder.image;
        if (imageView != null){
            Glide.with(context).clear(imageView);
        }
    }

    public class GuessLikeViewHolder extends RecyclerView.ViewHolder {
        /**
         * Field initializers run after super(itemView) has set itemView, so these lookups see the
         * inflated row.
         */
        ImageView image = (ImageView)itemView.findViewById(R.id.ivItem);
        TextView productNameText = (TextView) itemView.findViewById(R.id.tvProductName);
        TextView vipPriceText = (TextView)itemView.findViewById(R.id.tvVIPPrice);
        TextView finalPriceText = (TextView) itemView.findViewById(R.id.tvFinalPrice);
        public GuessLikeViewHolder(View itemView) {
            super(itemView);
        }
    }
}
