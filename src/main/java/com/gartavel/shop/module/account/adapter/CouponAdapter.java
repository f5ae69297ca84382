/*
 * Shows coupons in a RecyclerView. setCoupons swaps in the list and redraws, and each row shows
 * the name, the discount amount and the minimum spend. A per-row CouponClickListener passes taps
 * to the listener set through setItemClickListener. The list starts empty, so nothing shows until
 * setCoupons is called.
 */
package com.gartavel.shop.module.account.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartavel.shop.R;
import com.gartavel.shop.module.find.bean.MyCouponbean;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券列表的adapter
 */
public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {
    private Context context;
    private List<MyCouponbean> coupons;
    /**
     * CouponClickListener reads this field directly on every tap, so it must be set before rows
     * can be tapped.
     */
    CouponItemClickListener listener;

    public CouponAdapter(Context context) {
        this.context = context;
        coupons=new ArrayList<>();
    }

    @NonNull
    @Override
    public CouponViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @NonNull
    public CouponViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_my_coupon_adapter, parent, false);
        return new CouponViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull CouponViewHolder holder, int position) {
        bindHolder(holder,position);
    }

    public void bindHolder(@NonNull CouponViewHolder holder, int position) {
        holder.nameView.setText(coupons.get(position).getStamp_name());
        //满减金额
        holder.mjMoneyView.setText(coupons.get(position).getValue().substring(0,coupons.get(position).getValue().length()-3));
        holder.mjMoneyView.getPaint().setFakeBoldText(true);//字体加粗点显示
        //满用
        holder.zMoneyView.setText("满"+coupons.get(position).getMin_amount().substring(0,coupons.get(position).getMin_amount().length()-3)+"元可用");
        //设置监听
        holder.itemView.setOnClickListener(new CouponClickListener(this,position));
    }


    public class CouponViewHolder extends RecyclerView.ViewHolder {
        private TextView mjMoneyView,zMoneyView,nameView;

        public CouponViewHolder(View view) {
            super(view);
            mjMoneyView=view.findViewById(R.id.layout_my_coupon_mjmoney);
            zMoneyView=view.findViewById(R.id.layout_my_coupon_zmoney);
            nameView=view.findViewById(R.id.layout_my_coupon_name);


        }

    }

    public void setItemClickListener(CouponItemClickListener listener) {
        this.listener = listener;
    }

    public interface CouponItemClickListener {
        void onItemClick(View view, int position);
    }
    @Override
    public int getItemCount() {
        return coupons.size();
    }

    /**
     * Keeps the caller's list reference rather than a copy, then redraws every row.
     */
    public void setCoupons(List<MyCouponbean> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }
}
