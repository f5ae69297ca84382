/*
 * Lists wallet history rows on top of URecyclerAdapter, using the mDatas list it provides. Each
 * row shows the entry's type text, creation time and amount. The amount is coloured green when
 * type_method is 2 and in the primary colour otherwise.
 */
package com.gartavel.shop.module.wallet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartavel.shop.R;
import com.gartavel.shop.module.wallet.bean.WalletHistoryBean;
import com.shop.view.urecyclerview.URecyclerAdapter;

public class WalletHistoryAdapter extends URecyclerAdapter<WalletHistoryBean.DataBean> {
    private Context context;

    public WalletHistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void clear() {
        // mDatas may be null here, and the list is refreshed either way.
        if (null != mDatas)
            mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getAdapterItemCount() {
        // Unlike clear, this does not check for null, so mDatas must be set before the list asks
        // for a count.
        return mDatas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_wallet_history, parent, false);
        return new WalletHistoryHolder(view);
    }

    @Override
    public void onBindRecyclerViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left unchanged.
        if (holder instanceof WalletHistoryHolder) {
            WalletHistoryHolder viewHolder = (WalletHistoryHolder) holder;
            WalletHistoryBean.DataBean dataBean = mDatas.get(position);
            viewHolder.statusText.setText(dataBean.getType());
            viewHolder.timeText.setText(dataBean.getCreated_at());
            viewHolder.moneyText.setText(dataBean.getAmount());
            // Both branches set a colour, so a recycled row never keeps the colour of its earlier
            // item.
            if (dataBean.getType_method() == 2)
                viewHolder.moneyText.setTextColor(context.getResources().getColor(R.color.green_tixian));
            else viewHolder.moneyText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it follows a row's place in the list rather than its data.
        return position;
    }

    /**
     * Looks up the three row views once when the holder is created, so binding does not search the
     * layout again.
     */
    class WalletHistoryHolder extends RecyclerView.ViewHolder {
        TextView statusText;
        TextView timeText;
        TextView moneyText;

        WalletHistoryHolder(View itemView) {
            super(itemView);
            statusText = (TextView) itemView.findViewById(R.id.item_wallet_history_status);
            timeText = (TextView) itemView.findViewById(R.id.item_wallet_history_time);
            moneyText = (TextView) itemView.findViewById(R.id.item_wallet_history_money);
        }
    }
}
