/*
 * Shows area entries, each with a logo and a title. Logos load from ApiPaths.imageBaseUrl followed
 * by the entry's logo path. Binding the entry whose title equals the fixed special-area string
 * also shows a one-page newbie guide that highlights that row. Clicks go to a
 * LogoAreaClickListener per position, which reads the list, context and Bundle kept here.
 */
package com.gartavel.shop.module.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.gartavel.constants.ApiPaths;
import com.gartavel.imageloader.util.ImageLoadHelper;
import com.gartavel.shop.R;
import com.gartavel.shop.module.account.adapter.MyCodeAdapter;
import com.gartavel.shop.module.shop.bean.LogoAreBean;

import java.util.List;

public class LogoAreaAdapter extends RecyclerView.Adapter<LogoAreaAdapter.LogoAreaViewHolder> {
    Context context;
    /**
     * One Bundle shared by every click listener, refilled on each click before an activity is
     * started.
     */
    Bundle extras;
    List<LogoAreBean.LogoAreaBean> logoAreas;
    private MyCodeAdapter.OnMyCodeItemClickListener listener;

    public LogoAreaAdapter(Context context,List<LogoAreBean.LogoAreaBean> logoAreas) {
        this.logoAreas = logoAreas;
        this.context = context;
        extras = new Bundle();
    }

    @Override
    public LogoAreaViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_rectclerview_more_item, parent, false);
        return new LogoAreaViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final LogoAreaViewHolder holder, final int pos) {
        // The logo path is appended directly to imageBaseUrl with no separator added.
        ImageLoadHelper.loadDefault(context, "" + ApiPaths.imageBaseUrl +logoAreas.get(pos).getLogo(), holder.image);
        holder.title.setText(logoAreas.get(pos).getTitle());
        if (logoAreas.get(pos).getTitle().equals("1元专区")) {
                // The cast requires the adapter's context to be an Activity; the guide is
                // requested each time that row is bound.
                NewbieGuide.with((Activity) context).setLabel("guide5")
                        .addGuidePage(GuidePage.newInstance().addHighLight(holder.itemView)
                                .setLayoutRes(R.layout.view_guide_simple_one, new int[0])).show();
        }
        // A new listener is made on every bind and captures the position at bind time.
        holder.itemView.setOnClickListener(new LogoAreaClickListener(this, pos));
    }

    public void setOnItemClickListener(MyCodeAdapter.OnMyCodeItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return logoAreas.size();
    }

    /**
     * Keeps the given list by reference and redraws all rows; refreshLogoAreas below does the
     * same.
     */
    public void setLogoAreas(List<LogoAreBean.LogoAreaBean> logoAreas) {
        this.logoAreas = logoAreas;
        notifyDataSetChanged();
    }
    public void refreshLogoAreas(List<LogoAreBean.LogoAreaBean> logoAreaBeans){
        this.logoAreas=logoAreaBeans;
        notifyDataSetChanged();
    }


    public class LogoAreaViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView title;

        public LogoAreaViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.shop_rectclerview_more_item_text);
            image = (ImageView) itemView.findViewById(R.id.shop_rectclerview_more_item_img);
        }

    }

    public interface OnLogoAreaClickListener {
        void onItemClick(int pos);
    }

}
