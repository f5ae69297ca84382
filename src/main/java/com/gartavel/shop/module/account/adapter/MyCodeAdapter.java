/*
 * Shows a user's code cards, sizing each from the screen width rather than from the layout file.
 * Every item holds two alternative layouts: a theme with state 1 shows the first and any other
 * state the second, each with the code image loaded into it and placed by margins over a themed
 * background. The item spacing helper is given each view at creation and again at bind time.
 */
package com.gartavel.shop.module.account.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gartavel.imageloader.util.ImageLoadHelper;
import com.gartavel.shop.R;
import com.gartavel.shop.module.account.bean.MyCodeThemeBean;
import com.gartavel.shop.module.account.view.ItemSpacingHelper;
import com.gartavel.utils.DisplayUtils;
import com.gartavel.utils.MiscUtils;

import java.util.List;

public class MyCodeAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference, so the adapter reflects later changes to the caller's list once it is
     * notified.
     */
    private List<MyCodeThemeBean> codes;
    private Context context;
    private ItemSpacingHelper layoutHelper = new ItemSpacingHelper();
    OnMyCodeItemClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder is a MyCodeViewHolder, since createCodeHolder is the only factory.
        bindCodeHolder((MyCodeViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCodeHolder(parent, viewType);
    }

    public MyCodeAdapter(Context context, List<MyCodeThemeBean> codes) {
        this.codes = codes;
        this.context = context;
    }

    public MyCodeViewHolder createCodeHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mycode_item, parent, false);
        layoutHelper.setItemWidth(parent, view);
        return new MyCodeViewHolder(view);
    }

    public void bindCodeHolder(MyCodeViewHolder holder, int position) {
        ViewGroup.LayoutParams oneParams = holder.itemOne.getLayoutParams();
        // Card height is 0.4 of the screen width and width is 0.6229 of that height; on a
        // 1080-pixel screen that gives 432 high and 269 wide.
        oneParams.width = (int) ((DisplayUtils.getScreenWidth(context) * 0.4) * 0.6229);
        oneParams.height = (int) (DisplayUtils.getScreenWidth(context) * 0.4);
        holder.itemOne.setLayoutParams(oneParams);

        ViewGroup.LayoutParams twoParams = holder.itemTwo.getLayoutParams();
        twoParams.width = (int) ((DisplayUtils.getScreenWidth(context) * 0.4) * 0.6229);
        twoParams.height = (int) (DisplayUtils.getScreenWidth(context) * 0.4);
        holder.itemTwo.setLayoutParams(twoParams);

        if (codes.get(position).getState() == 1) {
            holder.itemOne.setVisibility(View.VISIBLE);
            holder.itemTwo.setVisibility(View.GONE);
            // Both branches look up views inside the layout being shown, so each layout needs its
            // own iv_mycode and iv_mycode_theme.
            ImageView imageView = (ImageView) holder.itemOne.findViewById(R.id.iv_mycode);
            ImageView theme = (ImageView) holder.itemOne.findViewById(R.id.iv_mycode_theme);
            ImageLoadHelper.loadWithPlaceholder(context, MiscUtils.toViewUrl(codes.get(position).getMyCodeUrl()), imageView, R.drawable.ic_loading);
            // getImageUrl is used here as a drawable resource id, not a URL.
            theme.setImageResource(codes.get(position).getImageUrl());
            // The cast requires iv_mycode's parent to give margin layout params; otherwise it
            // throws ClassCastException.
            ViewGroup.MarginLayoutParams myCodeParams1 = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
            // Margins are fractions of the card: on a 1080-pixel screen left is 96 (0.36 of
            // 269.09) and top is 271 (0.6288 of 432).
            int leftMargin = (int) (DisplayUtils.getScreenWidth(context) * 0.4 * 0.6229 * (0.36));
            int topMargin = (int) (DisplayUtils.getScreenWidth(context) * 0.4 * 0.6288);
            myCodeParams1.setMargins(leftMargin, topMargin, 0, 0);
            imageView.setLayoutParams(myCodeParams1);
        } else {
            holder.itemTwo.setVisibility(View.VISIBLE);
            holder.itemOne.setVisibility(View.GONE);
            ImageView imageView = (ImageView) holder.itemTwo.findViewById(R.id.iv_mycode);
            ImageView theme = (ImageView) holder.itemTwo.findViewById(R.id.iv_mycode_theme);
            ImageLoadHelper.loadWithPlaceholder(context, MiscUtils.toViewUrl(codes.get(position).getMyCodeUrl()), imageView, R.drawable.ic_loading);
            theme.setImageResource(codes.get(position).getImageUrl());
            ViewGroup.MarginLayoutParams myCodeParams2 = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
            // Same calculation with other fractions: on a 1080-pixel screen left is 188 and top is
            // 337.
            int leftMargin = (int) (DisplayUtils.getScreenWidth(context) * 0.4 * 0.6229 * (0.7));
            int topMargin = (int) (DisplayUtils.getScreenWidth(context) * 0.4 * 0.781);
            myCodeParams2.setMargins(leftMargin, topMargin, 0, 0);
            imageView.setLayoutParams(myCodeParams2);
        }

        // A new listener each bind captures the position as it was at bind time.
        holder.itemCard.setOnClickListener(new ThemeClickListener(this, position));
        layoutHelper.applySpacing(holder.itemView, position, getItemCount());
    }

    public void setOnItemClickListener(OnMyCodeItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return codes.size();
    }

    public class MyCodeViewHolder extends RecyclerView.ViewHolder {
        private View itemOne;
        private View itemTwo;
        private View itemCard;

        public MyCodeViewHolder(View itemView) {
            super(itemView);
            itemOne = itemView.findViewById(R.id.item_mycode_one);
            itemTwo = itemView.findViewById(R.id.item_mycode_two);
            itemCard = itemView.findViewById(R.id.item_mycode_card);
        }
    }

    public interface OnMyCodeItemClickListener {
        void onItemClick(int position);
    }
}
