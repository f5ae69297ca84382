/*
 * Lists withdrawal records in a RecyclerView. The list passed to the constructor is kept as it is,
 * and setRecords swaps it and redraws every row. Holder creation and binding go through the public
 * createItemHolder and bindItem. Each holder saves its status view's layout colours when it is
 * built, so bindItem can reset text and colour before applying a status.
 */
package com.gartavel.shop.module.wallet.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartavel.shop.R;
import com.gartavel.shop.module.wallet.bean.WithdrawalsRecordBean;

import java.util.List;

public class WithdrawalsRecordAdapter extends RecyclerView.Adapter<WithdrawalsRecordAdapter.WithdrawalsRecordHolder> {
    /**
     * Stored by reference with no copy, so changes the caller makes to the list show up after the
     * next refresh.
     */
    private List<WithdrawalsRecordBean.ZfbtksBean> records;
    private Context context;

    public WithdrawalsRecordAdapter(Context context, List<WithdrawalsRecordBean.ZfbtksBean> records) {
        this.records = records;
        this.context = context;
    }

    public void setRecords(List<WithdrawalsRecordBean.ZfbtksBean> records) {
        // notifyDataSetChanged redraws all rows, with no item-level animation.
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public WithdrawalsRecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(WithdrawalsRecordHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * Status is compared exactly against three values, so getStatus() must not be null. Any other
     * value leaves the status text empty. Only "success" and "fail" change the text colour from the
     * layout default.
     */
    public void bindItem(WithdrawalsRecordHolder holder, int position) {
        holder.amountText.setText(records.get(position).getAmount());
        holder.timeText.setText(records.get(position).getCreated_at());
        // Resetting first stops a recycled holder from keeping an earlier row's text or colour.
        // For example, a green "提款成功" row reused for a "waiting_audit" record would otherwise stay
        // green.
        holder.statusText.setText("");
        holder.statusText.setTextColor(holder.defaultStatusColors);
        // The audit state changes the text but keeps the default colour.
        if (records.get(position).getStatus().equals("waiting_audit"))
            holder.statusText.setText("审核中");
        if (records.get(position).getStatus().equals("success")) {
            holder.statusText.setText("提款成功");
            holder.statusText.setTextColor(context.getResources().getColor(R.color.green_tixian));
        }
        if (records.get(position).getStatus().equals("fail")) {
            holder.statusText.setText("提款失败");
            holder.statusText.setTextColor(context.getResources().getColor(R.color.red_DA290E));
        }
    }

    @Override
    public int getItemCount() {
        // records must be non-null, or counting fails.
        return records.size();
    }

    public WithdrawalsRecordAdapter.WithdrawalsRecordHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, not the stored one.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_cash_withdrawal, parent, false);
        return new WithdrawalsRecordAdapter.WithdrawalsRecordHolder(view);
    }

    public static class WithdrawalsRecordHolder extends RecyclerView.ViewHolder {
        public final TextView amountText;
        public final TextView timeText;
        public final TextView statusText;
        private final ColorStateList defaultStatusColors;

        public WithdrawalsRecordHolder(View view) {
            super(view);
            amountText = (TextView) view.findViewById(R.id.adapter_cash_withdrawal_money);
            timeText = (TextView) view.findViewById(R.id.adapter_cash_withdrawal_time);
            statusText = (TextView) view.findViewById(R.id.adapter_cash_withdrawal_state);
            // Read before any bind changes the colour, so it holds the colours from the layout.
            defaultStatusColors = statusText.getTextColors();
        }
    }
}
