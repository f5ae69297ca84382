/*
 * Lists exchange records with a shop image, the shop name and a status text, coloured red for one
 * specific status value and grey for any other. All rows share one RedBeanRecordClickListener.
 * bindHolder stores each record's id in the row's tag, and the listener reads it back to open the
 * record's detail screen. setRecords replaces the list and rebinds every row.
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
import com.gartavel.shop.module.find.bean.RedBeanRecordListBean;

import java.util.ArrayList;
import java.util.List;

public class RedBeanExchangeRecordAdapter extends RecyclerView.Adapter {

    View.OnClickListener onItemClickListener;
    Context context;
    private List<RedBeanRecordListBean.DataBean> records;

    public RedBeanExchangeRecordAdapter(Context context) {
        this.context = context;
        onItemClickListener = new RedBeanRecordClickListener(this);
        records = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @NonNull
    public RecordViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_signshop_record_adapter, parent, false);
        return new RecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((RecordViewHolder) holder, position);
    }

    public void bindHolder(@NonNull RecordViewHolder holder, int position) {
        ImageLoadHelper.loadDefault(context, ApiPaths.imageBaseUrl + records.get(position).getShop_image(), holder.imageView);
        holder.titleView.setText(records.get(position).getShop_name());
        // Both branches set a colour, so a reused row never keeps the red of an earlier record; a
        // null status would throw here.
        if (records.get(position).getStatus().equals("兑换中")) {
            holder.stateView.setTextColor(context.getResources().getColor(R.color.red_DA290E));
        } else {
            holder.stateView.setTextColor(context.getResources().getColor(R.color.common_black_99_color));
        }
        holder.stateView.setText(records.get(position).getStatus());
        // The tag holds the record id rather than the position, so a click opens the right record
        // without reading the list; the listener casts this tag to int.
        holder.itemView.setTag(records.get(position).getId());
        holder.itemView.setOnClickListener(onItemClickListener);
    }

    public void setRecords(List<RedBeanRecordListBean.DataBean> records) {
        // Keeps the caller's list as it is and rebinds all rows.
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public class RecordViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView titleView;
        private TextView stateView;

        public RecordViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.layout_signshop_record_adapter_image);
            titleView = itemView.findViewById(R.id.layout_signshop_record_adapter_title);
            stateView = itemView.findViewById(R.id.layout_signshop_record_adapter_state);
        }
    }
}
