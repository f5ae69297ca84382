/*
 * Shows MyMissionOrderBean items in a RecyclerView: each row is inflated from
 * item_my_mission_order, and binding fills the product name, image, click, share and amount values
 * from the bean at that position. Items live in the inherited mDatas list, and clear empties that
 * list and then redraws the whole view.
 */
package com.gartavel.shop.module.orderhall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartavel.imageloader.util.ImageLoadHelper;
import com.gartavel.shop.R;
import com.gartavel.shop.module.orderhall.bean.MyMissionOrderBean;
import com.shop.view.urecyclerview.URecyclerAdapter;

public class MyMissionOrderAdapter extends URecyclerAdapter<MyMissionOrderBean> {

    private Context context;


    public MyMissionOrderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void clear() {
        // The null check covers an unset list, but notifyDataSetChanged still runs, so the view
        // redraws as empty either way.
        if (mDatas != null) mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getAdapterItemCount() {
        // Requires mDatas to be non-null when the count is asked for.
        return mDatas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_mission_order, parent, false);
        // Layout params are replaced so that each row spans the parent's width and wraps its
        // height, whatever the inflated root declared.
        view.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        return new MissionViewHolder(view);
    }

    @Override
    public void onBindRecyclerViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only MissionViewHolder instances are bound; any other holder is left as it is.
        if (holder instanceof MissionViewHolder) {
            MissionViewHolder missionViewHolder = (MissionViewHolder) holder;
            MyMissionOrderBean bean = mDatas.get(position);
            missionViewHolder.productName.setText(bean.productName);
            ImageLoadHelper.loadWithPlaceholder(context, bean.imageUrl, missionViewHolder.image, R.drawable.ic_loading);
            // Numbers go through String.valueOf because setText with an int would be read as a
            // string resource id.
            missionViewHolder.click.setText(String.valueOf(bean.click));
            missionViewHolder.share.setText(String.valueOf(bean.share));
            missionViewHolder.amount.setText(String.valueOf(bean.amount));
            // The bean is kept as the row's tag so a click handler can recover it from the view.
            missionViewHolder.itemView.setTag(bean);
            missionViewHolder.itemView.setOnClickListener(new MissionItemClickListener(this));
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a row's id changes whenever items are inserted or removed above
        // it.
        return position;
    }

    class MissionViewHolder extends RecyclerView.ViewHolder {

        TextView productName;

        ImageView image;

        TextView click;

        TextView share;

        TextView amount;


        MissionViewHolder(View itemView) {
            super(itemView);
            productName = (TextView) itemView.findViewById(R.id.tvProductName);
            image = (ImageView) itemView.findViewById(R.id.ivItem);
            click = (TextView) itemView.findViewById(R.id.tvClick);
            share = (TextView) itemView.findViewById(R.id.tvShare);
            amount = (TextView) itemView.findViewById(R.id.tvAmount);
        }
    }
}
