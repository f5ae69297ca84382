/*
 * Lists candidate users with an avatar, a name and a masked phone number. Tapping a row's select
 * view hands the full number to the shared PhoneClickListener, which sends the bind request. The
 * list starts empty and is replaced as a whole by setPhones.
 */
package com.gartavel.shop.module.account.adapter;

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
import com.gartavel.shop.module.account.bean.RandomParentPhoneBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 随机显示手机号的adapter
 */
public class RandomPhoneAdapter extends RecyclerView.Adapter<RandomPhoneAdapter.RandomPhoneViewHolder> {
    /**
     * Package-private because BindCallback, through PhoneClickListener, casts it to Activity to
     * close the screen after binding, so it must be an Activity.
     */
    Context context;
    private List<RandomParentPhoneBean.DataBean.ItemsBean> phones;

    public RandomPhoneAdapter(Context context) {
        this.context = context;
        phones=new ArrayList<>();
    }

    @NonNull
    @Override
    public RandomPhoneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @NonNull
    public RandomPhoneViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.adapter_randomparentphone, parent, false);
        return new RandomPhoneViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RandomPhoneViewHolder holder, int position) {
        bindHolder(holder,position);
    }

    public void bindHolder(@NonNull RandomPhoneViewHolder holder, int position) {
        ImageLoadHelper.loadDefault(context,phones.get(position).getAvatar(),holder.avatar);
        holder.nameView.setText(phones.get(position).getName());
        //过滤下手机号
        String oldPhone=phones.get(position).getPhone();
        String s = oldPhone.substring(0, 3);
        String substring = phones.get(position).getPhone().substring(7, phones.get(position).getPhone().length());
        String newPhone=s+"****"+substring;
        holder.phoneView.setText(newPhone);
        //选择
        holder.selectView.setTag(phones.get(position).getPhone());
        holder.selectView.setOnClickListener(itemClickListener);
    }

    /**
     * One listener serves all rows because the number travels in the view tag. Field initializers
     * run before the constructor body, so it exists before any bind.
     */
    private View.OnClickListener itemClickListener = new PhoneClickListener(this);


    public class RandomPhoneViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;
        private TextView nameView,phoneView,selectView;

        public RandomPhoneViewHolder(View view) {
            super(view);
            avatar=view.findViewById(R.id.ivHead);
            nameView=view.findViewById(R.id.tvName);
            phoneView=view.findViewById(R.id.tvPhone);
            selectView=view.findViewById(R.id.select);

        }

    }

    @Override
    public int getItemCount() {
        return phones.size();
    }

    /**
     * Stores the caller's list as it is and redraws every row.
     */
    public void setPhones(List<RandomParentPhoneBean.DataBean.ItemsBean> phones) {
        this.phones = phones;
        notifyDataSetChanged();
    }
}
