/*
 * Shows a list of advertisements followed by one extra add entry, and keeps at most one
 * advertisement highlighted. bindHolder tags each row with its position and attaches the shared
 * AdvertisingClickListener. That listener changes selectedPosition, asks for the affected rows to
 * be rebound and calls the SelectListener. selectedPosition equal to dataList.size() means no
 * advertisement is selected, which is the state after construction and after each setData.
 * setSelectListener must be called before the first click, because the click handler calls the
 * listener without a null check.
 */
package com.gartavel.shop.module.find.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartavel.imageloader.util.ImageLoadHelper;
import com.gartavel.shop.R;
import com.gartavel.shop.module.find.bean.AdvertisingListBean;

import java.util.ArrayList;
import java.util.List;

public class AdvertisingSelectAdapter extends RecyclerView.Adapter {

    List<AdvertisingListBean.DataBean> dataList;
    View.OnClickListener onItemClickListener;
    /**
     * Index of the highlighted row, where dataList.size() stands for the add entry, meaning no
     * selection.
     */
    int selectedPosition;
    private Context context;
    SelectListener selectListener;

    public AdvertisingSelectAdapter(Context context) {
        this.context = context;
        dataList = new ArrayList<>();
        onItemClickListener = new AdvertisingClickListener(this);
        selectedPosition = dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so createHolder can tell the add entry apart. For
        // three ads, types 0 to 2 get the advertisement layout and type 3 gets the add layout.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @NonNull
    public AdvertisingViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // The extra item after the data is the "add advertising" entry
        if (viewType == dataList.size()) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_addadvertising_adapter, parent, false);
            return new AdvertisingViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_selective_advertising_adapter, parent, false);
            return new AdvertisingViewHolder(view);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((AdvertisingViewHolder) holder, position);
    }

    public void bindHolder(@NonNull AdvertisingViewHolder holder, int position) {
        // The tag carries the position to AdvertisingClickListener, which unboxes it with an int
        // cast.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(onItemClickListener);
        if (position != dataList.size()) {
            // Unselected styling is applied first, so a row rebound by notifyItemChanged after
            // losing the selection drops its red styling; the selected branch below then overrides
            // it.
            holder.selectIcon.setBackground(context.getResources().getDrawable(R.drawable.bg_black_ee_1dp_garden_shape));
            holder.background.setBackground(context.getResources().getDrawable(R.drawable.bg_black_e5_1px_stroke_2dp_corners_white_solid_shape));
            holder.titleView.setTextColor(context.getResources().getColor(R.color.common_black_66_color));
            // Only the first image is shown; a null or empty image list skips loading and leaves
            // the image view as it was.
            if (dataList.get(position).getImage_list() != null && dataList.get(position).getImage_list().size() > 0) {
                ImageLoadHelper.loadDefault(context, dataList.get(position).getImage_list().get(0), holder.imageView);
            }
            holder.titleView.setText(dataList.get(position).getTitle());
            holder.timeView.setText(dataList.get(position).getUpdated_at());

            if (position == selectedPosition) {
                holder.selectIcon.setBackground(context.getResources().getDrawable(R.drawable.advertising_select));
                holder.background.setBackground(context.getResources().getDrawable(R.drawable.bg_red_d_1px_stroke_2dp_corners_white_solid_shape));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.red_DA290E));
            }
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectListener(SelectListener listener) {
        this.selectListener = listener;
    }

    public void setData(List<AdvertisingListBean.DataBean> dataList) {
        this.dataList = dataList;
        // Keeps the caller's list itself and moves the selection back to the add entry index, so
        // nothing is highlighted after new data arrives.
        this.selectedPosition = dataList.size();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One row more than the data for the add entry, so an empty list still shows one item.
        return dataList.size() + 1;
    }

    public interface SelectListener {
        /**
         * flag is true when an advertisement row was clicked and false when the add entry was
         * clicked.
         */
        void onSelectChanged(boolean flag);
    }

    public class AdvertisingViewHolder extends RecyclerView.ViewHolder {

        private ImageView selectIcon;
        private RelativeLayout background;
        private ImageView imageView;
        private TextView titleView;
        private TextView publisherView;
        private TextView timeView;

        public AdvertisingViewHolder(View itemView) {
            super(itemView);
            selectIcon = itemView.findViewById(R.id.adapter_selective_advertising_select);
            background = itemView.findViewById(R.id.adapter_selective_advertising_bg);
            imageView = itemView.findViewById(R.id.adapter_selective_advertising_img);
            titleView = itemView.findViewById(R.id.adapter_selective_advertising_title);
            publisherView = itemView.findViewById(R.id.adapter_selective_advertising_publisher);
            timeView = itemView.findViewById(R.id.adapter_selective_advertising_time);
        }
    }
}
