/*
 * Lists red packets from RedBeanListBean.DataBean items. Each row shows the sender's avatar, name
 * and message, the creation time and a status. The status text and background come from checks in
 * order: already taken, none left, then expired by date, with the last overriding the one before
 * for untaken packets. Every row shares one RedEnvelopeItemClickListener, which gets the row's
 * bean from its tag. The list changes through setBeans, addBeans, insertBean, which puts an unseen
 * red_id at the top, and decrementRedRemain, which counts one packet down by red_id.
 */
package com.gartavel.shop.module.find.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartavel.imageloader.util.ImageLoadHelper;
import com.gartavel.shop.R;
import com.gartavel.shop.module.account.prefs.UserPrefs;
import com.gartavel.shop.module.find.bean.RedBeanListBean;
import com.gartavel.utils.DateUtils;
import com.gartavel.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包大厅Adapter
 */
public class RedEnvelopeHallAdapter extends RecyclerView.Adapter {
    private UserPrefs accountHelper;

    public RedEnvelopeHallAdapter(Context context) {
        // Starts with an empty list of its own, so addBeans and insertBean work before any
        // setBeans call.
        this.context = context;
        this.beans = new ArrayList<>();
        this.accountHelper=new UserPrefs(context);
    }

    /**
     * 创建ViewHolder
     */
    @NonNull
    public RedEnvelopeHallViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.adapter_redenvelopehall, parent, false);
        return new RedEnvelopeHallViewHolder(convertView);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * 绑定ViewHolder逻辑
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void bindHolder(@NonNull RedEnvelopeHallViewHolder holder, int position) {
        RedBeanListBean.DataBean bean = beans.get(position);

        ImageLoadHelper.loadImage(context,bean.getAvatar(),holder.headView);

        // A null or empty time hides the time view instead of filling it.
        if (bean.getCreated_at()!=null&&!bean.getCreated_at().equals("")) {
            // Drops the last three characters, so a value ending in "12:30:45" shows as ending in
            // "12:30". A value shorter than three characters makes substring throw.
            holder.timeView.setText(bean.getCreated_at().substring(0, bean.getCreated_at().length()-3));
        }else {
            holder.timeView.setVisibility(View.GONE);
        }

        holder.blessingView.setText(bean.getLeave_word());
        // The default text is written on each bind so a recycled row drops the status of the item
        // it showed before; the branches below replace it where needed.
        holder.surplusView.setText("领取红包");
        holder.nameView.setText(bean.getUser_name());

        // A taken packet skips the remain and expiry checks entirely.
        if (bean.isIs_get()) {
            //已领取
            holder.surplusView.setText("已领取");
            holder.background.setBackground(context.getResources().getDrawable(R.drawable.noswatch_red_envelope));
            holder.redIcon.setVisibility(View.GONE);
        } else {
            //未领取
            if (bean.getRed_remain() == 0) {
                //已领完
                holder.surplusView.setText("已被领完");
                // Only a count of exactly zero reaches here; any other count takes the open branch
                // below.
                holder.background.setBackground(context.getResources().getDrawable(R.drawable.noswatch_red_envelope));
                holder.redIcon.setVisibility(View.GONE);
            } else {
                //未领完
                holder.background.setBackground(context.getResources().getDrawable(R.drawable.snatch_red_envelope));
                holder.redIcon.setVisibility(View.VISIBLE);
            }
            //判断时间是否过期
            if (!StringUtils.isEmpty(bean.getCreated_at()) && DateUtils.getDateStatus(DateUtils.nextDay(bean.getCreated_at())) == 2) {
                // Reached when getDateStatus returns 2 for the day after created_at. This runs
                // after the remain check, so it overrides both the open and the all-taken look.
                holder.surplusView.setText("红包已失效");
                holder.background.setBackground(context.getResources().getDrawable(R.drawable.noswatch_red_envelope));
                holder.redIcon.setVisibility(View.GONE);
            }
        }
        // The whole bean is stored so the click listener can read its ids and sender fields
        // without a position lookup.
        holder.itemView.setTag(bean);

        // The same listener instance serves every row.
        holder.itemView.setOnClickListener(itemClickListener);
    }

    /**
     * 点击事件监听
     */
    View.OnClickListener itemClickListener = new RedEnvelopeItemClickListener(this);

    /**
     * 数据
     */
    private List<RedBeanListBean.DataBean> beans;
    /**
     * Package-private so the click listener and the callbacks chained from it can start screens
     * and dialogs with it.
     */
    Context context;

    /**
     * 添加数据
     */
    public void addBeans(List<RedBeanListBean.DataBean> infoList) {
        // Notifies the new positions; with 10 existing beans and 5 new ones, positions 10 to 14.
        int position = this.beans.size();
        // After setBeans this appends into the caller's list, which must accept additions.
        this.beans.addAll(infoList);
        notifyItemRangeInserted(position, infoList.size());
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Carries the same API 24 requirement as bindHolder, which it calls.
        bindHolder((RedEnvelopeHallViewHolder) holder, position);
    }

    public void setBeans(List<RedBeanListBean.DataBean> beans) {
        // Keeps the caller's list itself, so insertBean and decrementRedRemain later change that
        // list.
        this.beans = beans;
        notifyDataSetChanged();
    }

    /**
     * 插入并刷新
     */
    public void insertBean(RedBeanListBean.DataBean bean) {
        // An empty list takes the bean at once; the loop below then finds it and stops.
        if (beans.isEmpty()) {
            beans.add(bean);
            notifyItemInserted(0);
        }
        // Example: with ids "a" and "b" and a new "c", neither matches at i=0; at i=1 there is no
        // match and i is the last index, so "c" goes to position 0. The == test also matches when
        // both ids are null.
        for (int i = 0; i < beans.size(); i++) {
            //已存在则不插入
            if (beans.get(i).getRed_id() == bean.getRed_id()
                    || (beans.get(i).getRed_id() != null && beans.get(i).getRed_id().equals(bean.getRed_id()))) {
                break;
            }
            //若到尾还未找到,此时插入头部
            if (i == beans.size() - 1) {
                // The duplicate check for the last row runs before this, so a match there is never
                // inserted. Inserting at 0 shifts every position by one, so every row is bound
                // again; the list stays at its top row, where the new bean shows.
                beans.add(0, bean);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 根据红包ID查找位置,并更新红包数量
     */
    public void decrementRedRemain(String act) {
        // Only the first bean whose red_id equals act changes; with no match nothing happens.
        // Example: red_remain 3 becomes 2.
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).getRed_id().equals(act)) {
                int surplus = beans.get(i).getRed_remain();
                surplus = surplus - 1;
                beans.get(i).setRed_remain(surplus);
                // Rebinds only that row, so a count that reaches 0 then shows "已被领完" unless the
                // packet is taken or expired.
                notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * ViewHolder
     */
    public class RedEnvelopeHallViewHolder extends RecyclerView.ViewHolder {
        private ImageView headView;
        private TextView timeView;
        private TextView blessingView;
        private TextView surplusView;
        private TextView nameView;
        private RelativeLayout background;
        private View redIcon;

        public RedEnvelopeHallViewHolder(View itemView) {
            super(itemView);
            headView = (ImageView) itemView.findViewById(R.id.adapter_redenvelopehall_head);
            timeView = (TextView) itemView.findViewById(R.id.adapter_redenvelopehall_time);
            blessingView = (TextView) itemView.findViewById(R.id.adapter_redenvelopehall_blessing);
            surplusView = (TextView) itemView.findViewById(R.id.adapter_redenvelopehall_surplus);
            nameView = (TextView) itemView.findViewById(R.id.adapter_redenvelopehall_name);
            background = (RelativeLayout) itemView.findViewById(R.id.adapter_redenvelopehall_bg);
            redIcon = (View) itemView.findViewById(R.id.adapter_redenvelopehall_redic);

        }

    }
}
