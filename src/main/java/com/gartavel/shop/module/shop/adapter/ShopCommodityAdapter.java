/*
 * Shows a list of commodity cards, keeping its own list of DataBeans instead of a base adapter's
 * storage. Images load through GlideImageLoader with shared request options and are cleared from
 * views that RecyclerView recycles. The list grows with appendCommodities, which animates only the
 * new range, or is replaced with setCommodities, which redraws everything. Taps go through one
 * CommodityClickListener to the product detail screen.
 */
package com.gartavel.shop.module.shop.adapter;

import android.content.Context;
import android.graphics.Paint;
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
import com.gartavel.shop.module.account.bean.UserBean;
import com.gartavel.shop.module.account.prefs.UserPrefs;
import com.gartavel.shop.module.shop.bean.ShopCommodityBean;
import com.gartavel.utils.MiscUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopCommodityAdapter extends RecyclerView.Adapter {

    private UserBean user;
    private List<ShopCommodityBean.DataBean> commodities;
    private Context context;
    /**
     * Built once in the constructor and reused for every image request, with a loading
     * placeholder.
     */
    protected RequestOptions requestOptions;

    public ShopCommodityAdapter(Context context) {
        // The user is read from preferences once, when the adapter is constructed.
        user = new UserPrefs(context).getUser();
        this.context = context;
        commodities = new ArrayList<ShopCommodityBean.DataBean>();
        requestOptions = new RequestOptions()
                .placeholder(R.drawable.ic_loading)
                .diskCacheStrategy(DiskCacheStrategy.ALL) //可在本地缓存所有尺寸
                .skipMemoryCache(true);//是否在内存中缓存当前加载的图片
    }

    View.OnClickListener itemClickListener = new CommodityClickListener(this);

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The view type is ignored; every holder is a CommodityViewHolder, which is what makes the
        // casts in bind and recycle hold.
        return createCommodityViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        bindCommodityViewHolder((CommodityViewHolder) viewHolder, position);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder viewHolder) {
        recycleCommodityViewHolder((CommodityViewHolder) viewHolder);
    }

    @NonNull
    public CommodityViewHolder createCommodityViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.freeadmission_list_item, viewGroup, false);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return new CommodityViewHolder(view);
    }

    public void bindCommodityViewHolder(@NonNull CommodityViewHolder holder, int position) {
        ShopCommodityBean.DataBean item = commodities.get(position);
        // The image URL goes through MiscUtils.toViewUrl before loading.
        GlideImageLoader.with(context).load(MiscUtils.toViewUrl(item.getImage_url()))
                .apply(requestOptions)
                .into(holder.imageView);
        holder.nameView.setText(item.getTitle());
        holder.vipPriceView.setText("￥" + item.getDiscount_price());
        holder.finalPriceView.setText("市场价￥" + item.getPrice());
        // Adds the strike-through flag to existing paint flags so the market price shows as
        // crossed out.
        holder.finalPriceView.setPaintFlags(holder.vipPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(itemClickListener);
    }

    @Override
    public int getItemCount() {
        return commodities.size();
    }

    public void appendCommodities(List<ShopCommodityBean.DataBean> commodities) {
        // The start index is taken before adding. Example: with 10 items, appending 5 inserts 5
        // rows starting at index 10.
        int start = this.commodities.size();
        this.commodities.addAll(commodities);
        notifyItemRangeInserted(start, commodities.size());
    }

    public void setCommodities(List<ShopCommodityBean.DataBean> commodities) {
        // Stores the given list itself rather than a copy, so later appends add into the caller's
        // list too.
        this.commodities = commodities;
        notifyDataSetChanged();
    }

    public class CommodityViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView vipPriceView;
        TextView finalPriceView;
        ImageView imageView;

        public CommodityViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.ivItem);
            finalPriceView = itemView.findViewById(R.id.tvFinalPrice);
            vipPriceView = itemView.findViewById(R.id.tvVIPPrice);
            nameView = itemView.findViewById(R.id.tvProductName);
        }
    }

    /**
     * @param holder 作用：控制View显示出界面后的操作
     */
    public void recycleCommodityViewHolder(@NonNull CommodityViewHolder holder) {
        // Clears any pending or finished Glide request on the image, so a reused holder does not
        // show or receive the previous item's image.
        super.onViewRecycled(holder);
        ImageView imageView = holder.imageView;
        if (imageView != null) {
            Glide.with(context).clear(imageView);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions and change when items are inserted before them.
        return position;
    }
}
