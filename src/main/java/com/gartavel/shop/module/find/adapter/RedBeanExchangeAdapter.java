/*
 * Lists exchangeable shops from SignCashShopsBean.DataBean items. Each row shows the shop image,
 * the name, the required run of sign-in days and the red-bean amount. Every row shares one
 * ExchangeClickListener, which learns which shop was tapped from the id that bind writes into the
 * row's tag.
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
import com.gartavel.shop.module.find.bean.SignCashShopsBean;

import java.util.ArrayList;
import java.util.List;

public class RedBeanExchangeAdapter extends RecyclerView.Adapter {

	/**
	 * Package-private so ExchangeClickListener can start the details screen with it.
	 */
	Context context;
	private List<SignCashShopsBean.DataBean> beans;

	/**
	 *创建
	 */
	public RedBeanExchangeAdapter(Context context) {
		this.context = context;
		// Starts empty, so the list shows zero rows until setBeans is called.
		this.beans = new ArrayList<>();

	}

	/**
	 *创建item
	 */
	@NonNull
	public ExchangeViewHolder createExchangeHolder(@NonNull ViewGroup parent, int viewType) {
		View convertView = LayoutInflater.from(context).inflate(R.layout.layout_redbean_exchange_adapter, parent, false);
		return new ExchangeViewHolder(convertView);
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return createExchangeHolder(parent, viewType);
	}

	/**
	 * 绑定item
	 */
	public void bindExchange(@NonNull ExchangeViewHolder holder, int position) {
		// The bean holds a path that is appended to IMAGE_BASE_URL to form the full image address.
		ImageLoadHelper.loadImage(context,ApiPaths.IMAGE_BASE_URL+beans.get(position).getImage(),holder.image);
		holder.titleView.setText(beans.get(position).getShop_name());
		// Example: sign_nums 7 shows "连续签到7天", and conversion 5 shows "+5红豆".
		holder.dayView.setText("连续签到"+beans.get(position).getSign_nums()+"天");
		holder.redBeanView.setText("+"+beans.get(position).getConversion()+"红豆");
		// Rewritten on every bind because a recycled row may now show a different shop, and the
		// shared listener reads only the tag.
		holder.itemView.setTag(beans.get(position).getId());
		holder.itemView.setOnClickListener( itemClickListener);
	}


	/**
	 * 点击事件
	 */
	View.OnClickListener itemClickListener = new ExchangeClickListener(this);




	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// onCreateViewHolder only makes ExchangeViewHolder, so this cast holds for every row.
		bindExchange((ExchangeViewHolder) holder, position);
	}


	//数据
	public void setBeans(List<SignCashShopsBean.DataBean> beans) {
		// Keeps the caller's list itself rather than a copy, so later edits to it show after the
		// next refresh.
		this.beans = beans;
		notifyDataSetChanged();
	}



	@Override
	public int getItemCount() {
		return beans.size();
	}

	/**
	 * ViewHolder
	 */
	public class ExchangeViewHolder extends RecyclerView.ViewHolder {
		private ImageView image;
		private TextView titleView, dayView, redBeanView;
		public ExchangeViewHolder(View itemView) {
			super(itemView);

			image=(ImageView)itemView.findViewById(R.id.layout_redbean_exchange_adapter_img);
			titleView=(TextView) itemView.findViewById(R.id.layout_redbean_exchange_adapter_title);
			dayView=(TextView) itemView.findViewById(R.id.layout_redbean_exchange_adapter_day);
			redBeanView=(TextView)itemView.findViewById(R.id.layout_redbean_exchange_adapter_redbean);
		}
	}

}
