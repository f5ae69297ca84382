/*
 * Shows grab records from RedBeanRecordBean.Data.RecordsBean.DataBean items, each row with an
 * avatar, name, amount and creation time. setRecords replaces the whole list and redraws every
 * row. addRecords appends a page and notifies only the new positions, so rows already on screen
 * are left alone.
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

import com.gartavel.imageloader.util.ImageLoadHelper;
import com.gartavel.shop.R;
import com.gartavel.shop.module.find.bean.RedBeanRecordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 抢红包记录Adapter
 */
public class RedBeanRecordAdapter extends RecyclerView.Adapter {
    private Context context;

    public RedBeanRecordAdapter(Context context) {
        this.context = context;
        // Starts with a list of its own, so getItemCount returns 0 and addRecords can append
        // before any setRecords call.
        this.records = new ArrayList<>();
    }

    /**
     * 创建ViewHolder
     */
    @NonNull
    public RecordViewHolder createRecordHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.adapter_rob_redenvelopes, parent, false);
        return new RecordViewHolder(convertView);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createRecordHolder(parent, viewType);
    }

    /**
     * 绑定ViewHolder逻辑
     */
    public void bindRecord(@NonNull RecordViewHolder holder, int position) {
       // The avatar value is used as the full image address, with no base URL added.
       ImageLoadHelper.loadImage(context,records.get(position).getAvatar(),holder.avatarView);

        holder.nameView.setText(records.get(position).getName());
        holder.moneyView.setText(records.get(position).getAmount());
        holder.timeView.setText(records.get(position).getCreated_at());

    }

    /**
     * 数据
     */
    private List<RedBeanRecordBean.Data.RecordsBean.DataBean> records;

    /**
     * 添加数据
     */
    public void addRecords(List<RedBeanRecordBean.Data.RecordsBean.DataBean> records) {
        // Notifies the new positions; with 10 existing records and 5 new ones, positions 10 to 14.
        int position = this.records.size();
        // After setRecords this appends into the list the caller passed, which must then accept
        // additions.
        this.records.addAll(records);
        // The count comes from the argument, which is the number of rows just added.
        notifyItemRangeInserted(position, records.size());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only makes RecordViewHolder, so this cast holds for every row.
        bindRecord((RecordViewHolder) holder, position);
    }

    public void setRecords(List<RedBeanRecordBean.Data.RecordsBean.DataBean> records) {
        // Keeps the caller's list itself; a null list would make getItemCount throw.
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * ViewHolder
     */
    public class RecordViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatarView;
        private TextView nameView;
        private TextView moneyView;
        private TextView timeView;

        public RecordViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.adapter_rob_redenvelopes_head);
            nameView = (TextView) itemView.findViewById(R.id.adapter_rob_redenvelopes_name);
            moneyView = (TextView) itemView.findViewById(R.id.adapter_rob_redenvelopes_money);
            timeView = (TextView) itemView.findViewById(R.id.adapter_rob_redenvelopes_time);

        }
    }
}
