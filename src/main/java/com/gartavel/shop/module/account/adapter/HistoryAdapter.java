/*
 * Backs a browsing-history list whose rows mix date headers (HistorySection) and product rows
 * (HistoryBean) in one data list, each header followed by its day's products. In edit mode rows
 * show a selection control; clicks go to shared listeners that toggle the tapped object's selected
 * flag and keep selectedIds in step, and a header click spreads its flag to the products stored in
 * historyMap under that date. setMode and refreshSection redraw rows from the same objects the
 * listeners change.
 */
package com.gartavel.shop.module.account.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartavel.imageloader.util.ImageLoadHelper;
import com.gartavel.shop.R;
import com.gartavel.shop.module.account.bean.HistoryBean;
import com.gartavel.shop.module.account.bean.UserBean;
import com.gartavel.shop.module.account.prefs.UserPrefs;
import com.gartavel.shop.module.home.bean.HomeListBean;
import com.gartavel.utils.MiscUtils;
import com.shop.view.urecyclerview.URecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class HistoryAdapter extends URecyclerAdapter<Object> {
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_DATE = 2;

    public static final int MODE_NORMAL = 0;
    public static final int MODE_EDIT = 1;

    private Context context;
    private OnHistoryItemClickListener sectionClickListener;

    /**
     * Maps a header date to that day's products; selectSection reads it, so it must hold the same
     * bean instances as the data list for a redraw to show the change.
     */
    private HashMap<String, ArrayList<HistoryBean>> historyMap = new HashMap<>();
    private HashMap<String, String> titleMap = new HashMap<>();

    /**
     * Package-private so the item listener can add and remove ids directly; holds the ids of
     * products selected in edit mode.
     */
    HashSet<String> selectedIds = new HashSet<>();

    public int mode = MODE_NORMAL;
    /**
     * Each listener is one instance shared by all rows; the row's object reaches it through the
     * clicked view's tag.
     */
    private View.OnClickListener dateClickListener = new HistoryDateClickListener(this);
    private View.OnClickListener itemSelectListener = new HistoryItemSelectListener(this);
    private View.OnClickListener itemClickListener = new HistoryItemOpenListener(this);

    public HistoryAdapter(Context context) {
        this.context = context;
    }

    public HashSet<String> getSelectedIds() {
        return selectedIds;
    }

    public HashMap<String, ArrayList<HistoryBean>> getHistoryMap() {
        return historyMap;
    }

    public void setHistoryMap(HashMap<String, ArrayList<HistoryBean>> hashMap) {
        historyMap = hashMap;
    }

    public void setSectionClickListener(OnHistoryItemClickListener sectionClickListener) {
        this.sectionClickListener = sectionClickListener;
    }

    public HashMap<String, String> getTitleMap() {
        return titleMap;
    }

    public void setTitleMap(HashMap<String, String> map) {
        titleMap = map;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Redraws every row because edit mode changes the controls of each row.
     */
    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    /**
     * Relies on a header's products directly following it. With data [S(a), B1, B2, S(b), B3],
     * refreshSection("a") notifies positions 0, 1 and 2 and stops at 3; an unknown date notifies
     * nothing.
     */
    public void refreshSection(String date) {
        for (int i = 0; mDatas != null && i < mDatas.size(); i++) {
            if (mDatas.get(i) instanceof HistorySection) {
                if (((HistorySection) mDatas.get(i)).date.equals(date)) {
                    notifyItemChanged(i);
                    // The inner loop advances i itself, and the outer break ends the scan once the
                    // matching section is handled.
                    ++i;
                    while (i < mDatas.size()) {
                        if (mDatas.get(i) instanceof HistoryBean) {
                            notifyItemChanged(i);
                            i++;
                        } else {
                            break;
                        }
                    }

                    break;
                }
            }
        }
    }

    /**
     * A date with no list in historyMap changes nothing, not even the header row.
     */
    public void selectSection(HistorySection section) {
        ArrayList<HistoryBean> list = getHistoryMap().get(section.date);
        if (list != null) {
            for (HistoryBean bean : list) {
                bean.selected = section.selected;
                if (section.selected) {
                    selectedIds.add(bean.id);
                } else {
                    selectedIds.remove(bean.id);
                }
            }
            refreshSection(section.date);
        }
    }

    @Override
    public void clear() {
        // Only the data list is emptied; historyMap, titleMap and selectedIds keep their contents.
        if (mDatas != null) {
            mDatas.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getAdapterItemCount() {
        return mDatas.size();
    }

    /**
     * Anything that is not a header is treated as a product row and cast to HistoryBean when
     * bound.
     */
    @Override
    public int getItemRecyclerViewType(int position) {
        if (mDatas.get(position) instanceof HistorySection) {
            return TYPE_DATE;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_history, parent, false);
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(lp);
            return new HistoryViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_history_date, parent, false);
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(lp);
            return new DateViewHolder(view);
        }
    }

    @Override
    public void onBindRecyclerViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HistoryViewHolder) {
            // The stored user is read on every bind to choose the price shown: members see
            // discount_price in place of price.
            UserBean bean = new UserPrefs(context).getUser();
            HistoryViewHolder vh = (HistoryViewHolder) holder;
            HistoryBean item = (HistoryBean) mDatas.get(position);
            HomeListBean data = item.productData;
            ImageLoadHelper.loadWithPlaceholder(context, MiscUtils.toViewUrl(data.image_url), vh.image, R.drawable.ic_loading);
            vh.nameText.setText(data.title);
            vh.finalPriceText.setText("\uffe5" + data.price);
            if (bean.is_membership) {
                vh.finalPriceText.setText("\uffe5" + data.discount_price);
            }
            // Defaults are restored first because holders are recycled and may still show another
            // row's edit state.
            vh.buyIcon.setVisibility(View.VISIBLE);
            vh.selectLayout.setVisibility(View.GONE);
            vh.selectLayout.setSelected(false);
            if (mode == MODE_EDIT) {
                vh.buyIcon.setVisibility(View.GONE);
                vh.selectLayout.setVisibility(View.VISIBLE);
                vh.selectLayout.setSelected(item.selected);
            }
            vh.selectLayout.setTag(item);
            vh.selectLayout.setOnClickListener(itemSelectListener);
            // The image view is kept under the ivItem key and the row object under the plain tag,
            // so a click listener can reach both.
            vh.itemView.setTag(R.id.ivItem, vh.image);
            vh.itemView.setTag(item);
            vh.itemView.setOnClickListener(itemClickListener);
            vh.buyIcon.setTag(item);
        } else if (holder instanceof DateViewHolder) {
            DateViewHolder vh = (DateViewHolder) holder;
            HistorySection section = (HistorySection) mDatas.get(position);
            vh.dateText.setText(section.date);
            vh.selectLayout.setVisibility(View.GONE);
            vh.selectLayout.setSelected(false);
            if (mode == MODE_EDIT) {
                vh.selectLayout.setVisibility(View.VISIBLE);
                vh.selectLayout.setSelected(section.selected);
            }
            vh.selectLayout.setTag(section);
            vh.selectLayout.setOnClickListener(dateClickListener);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when rows are inserted or removed.
        return position;
    }

    public interface OnHistoryItemClickListener {
        void onItemClick(View view, HistorySection section);
    }

    /**
     * Non-static inner class: an instance can only be made through an existing adapter, as
     * adapter.new HistorySection().
     */
    public class HistorySection {
        public String date;
        public boolean selected = false;

        public HistorySection() {
        }
    }

    class HistoryViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView buyIcon;
        TextView finalPriceText;
        TextView jdPriceText;
        TextView buyText;
        TextView nameText;
        View bottomLine;
        View selectLayout;

        HistoryViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.ivItem);
            buyIcon = (ImageView) view.findViewById(R.id.ivBuy);
            finalPriceText = (TextView) view.findViewById(R.id.tvFinalPrice);
            jdPriceText = (TextView) view.findViewById(R.id.tvJDPrice);
            buyText = (TextView) view.findViewById(R.id.tvBuy);
            nameText = (TextView) view.findViewById(R.id.tvProductName);
            bottomLine = view.findViewById(R.id.bottomLine);
            selectLayout = view.findViewById(R.id.layoutSelect);
        }
    }

    class DateViewHolder extends RecyclerView.ViewHolder {
        TextView dateText;
        View selectLayout;

        DateViewHolder(View view) {
            super(view);
            dateText = (TextView) view.findViewById(R.id.tvDate);
            selectLayout = view.findViewById(R.id.layoutSelect);
        }
    }
}
