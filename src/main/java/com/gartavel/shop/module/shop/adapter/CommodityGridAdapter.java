/*
 * Shows commodities as cards with an image, title, discount price and a struck-through market
 * price, on top of URecyclerAdapter's Object-typed list. One shared CommodityGridClickListener
 * opens the product detail for whichever card carries the tapped bean in its tag. The divider,
 * footer colour and item ids are supplied through the base adapter's override hooks.
 */
package com.gartavel.shop.module.shop.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartavel.imageloader.util.ImageLoadHelper;
import com.gartavel.shop.R;
import com.gartavel.shop.module.shop.bean.ShopCommodityBean;
import com.gartavel.utils.MiscUtils;
import com.shop.view.urecyclerview.UDividerItem;
import com.shop.view.urecyclerview.URecyclerAdapter;

public class CommodityGridAdapter extends URecyclerAdapter<Object> {

    private Context context;
    private int offset = 0;

    public CommodityGridAdapter(Context context) {
        this.context = context;
        // Converts the dp_6 dimension to pixels once, when the adapter is constructed.
        spacing = (int) context.getResources().getDimension(R.dimen.dp_6);
    }

    private int spacing;

    /**
     * Field initialisers run before the constructor body, so this listener exists before any
     * binding happens.
     */
    View.OnClickListener itemClickListener = new CommodityGridClickListener(this);

    @Override
    public UDividerItem dividerHandler(int position, int dividerWidthRes, int defaultDividerType, int defaultColorId) {
        // A fresh item with a zero inset, type 2 and the activity background colour, for every
        // position.
        UDividerItem item = new UDividerItem();
        item.dividerRect = new Rect(0, 0,
                0, 0);
        item.dividerType = 2;
        item.dividerColor = ContextCompat.getColor(context, R.color.activity_bg_color);
        return item;
    }

    @Override
    public void clear() {
        if (null != mDatas) {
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
        View view = LayoutInflater.from(context).inflate(R.layout.freeadmission_list_item, parent, false);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return new CommodityGridViewHolder(view);
    }

    @Override
    public void onBindRecyclerViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        if (viewholder instanceof CommodityGridViewHolder) {
            CommodityGridViewHolder holder = (CommodityGridViewHolder) viewholder;
            // The base list holds Object, so every element must be a ShopCommodityBean.DataBean or
            // this cast throws during binding.
            ShopCommodityBean.DataBean item = (ShopCommodityBean.DataBean) mDatas.get(position);
            ImageLoadHelper.loadDefault(context, MiscUtils.toViewUrl(item.getImage_url()), holder.imageView);
            holder.nameView.setText(item.getTitle());
            holder.vipPriceView.setText("￥" + item.getDiscount_price());
            // The market price is prefixed with the Chinese label and a yuan sign, and the
            // strike-through flag is added to existing paint flags so it marks the old price.
            holder.finalPriceView.setText("市场价￥" + item.getPrice());
            holder.finalPriceView.setPaintFlags(holder.vipPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.itemView.setTag(item);
            holder.itemView.setOnClickListener(itemClickListener);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Supplies R.color.white as the colour resource the base adapter asks for its footer.
     */
    @Override
    @ColorRes
    protected int footColorHandler() {
        return R.color.white;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they move with the slot rather than with the commodity.
        return position;
    }

    public class CommodityGridViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView finalPriceView;
        TextView vipPriceView;
        TextView nameView;


        public CommodityGridViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.ivItem);
            finalPriceView = itemView.findViewById(R.id.tvFinalPrice);
            vipPriceView = itemView.findViewById(R.id.tvVIPPrice);
            nameView = itemView.findViewById(R.id.tvProductName);
        }
    }

    public interface OnCommodityClickListener {
        void onItemClick(View view, int adapterPosition);
    }
}
