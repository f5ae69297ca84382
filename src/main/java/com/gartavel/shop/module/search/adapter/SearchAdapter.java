/*
 * Drives the search page's suggestion list, a mixed list of plain Objects in which each item's
 * runtime class picks its row type. HotKeyGroup, FillItem and SubtitleItem each have their own
 * layout and holder; HistoryItem, and any other object, is drawn as a history row. The hot key row
 * nests a horizontal HotKeyAdapter. Clicks on history rows, fill rows, subtitle delete icons and
 * hot keyword chips all reach the single OnItemClickListener, which tells them apart by the type
 * of the tagged item it receives. The item classes are inner, non-static classes, so they must be
 * created through an adapter instance.
 */
package com.gartavel.shop.module.search.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartavel.shop.R;
import com.gartavel.shop.module.search.bean.SearchHotKeyBean;
import com.shop.view.urecyclerview.UGridDividerItemDecoration;
import com.shop.view.urecyclerview.URecyclerAdapter;
import com.shop.view.urecyclerview.URecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends URecyclerAdapter<Object> {

    /**
     * These view type ids are returned by getItemRecyclerViewType and switched on in
     * onCreateRecyclerViewHolder.
     */
    private final static int TYPE_HOT_KEY = 1;
    private final static int TYPE_HISTORY = 3;
    private final static int TYPE_FILL = 4;
    private final static int TYPE_SUBTITLE = 5;

    private Context context;
    /**
     * Package-private so the click listener classes can read it at click time; HotKeyViewHolder
     * instead copies it once when it is built.
     */
    OnItemClickListener itemClickListener;

    public SearchAdapter(Activity activity) {
        this.context = activity;
    }

    public OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    /**
     * Call this before the first hot key row is created. Row clicks read the field at click time,
     * but each HotKeyViewHolder copies the listener into its HotKeyAdapter in its constructor, so
     * a later call does not reach chips in holders already built.
     */
    public void setItemClickListener(OnItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    @Override
    public void clear() {
        if (mDatas != null) {
            mDatas.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getAdapterItemCount() {
        return mDatas.size();
    }

    @Override
    public int getItemRecyclerViewType(int position) {
        // The instanceof checks run in order against each item.
        if (mDatas.get(position) instanceof HotKeyGroup) {
            return TYPE_HOT_KEY;
        } else if (mDatas.get(position) instanceof HistoryItem) {
            return TYPE_HISTORY;
        } else if (mDatas.get(position) instanceof FillItem) {
            return TYPE_FILL;
        } else if (mDatas.get(position) instanceof SubtitleItem) {
            return TYPE_SUBTITLE;
        }
        // Any other object falls back to the history row type.
        return TYPE_HISTORY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateRecyclerViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_HOT_KEY) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_search_hotkey, viewGroup, false);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new HotKeyViewHolder(view);
        } else if (viewType == TYPE_FILL) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_search_fill, viewGroup, false);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FillViewHolder(view);
        } else if (viewType == TYPE_SUBTITLE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_search_subtitle, viewGroup, false);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new SubtitleViewHolder(view);
        }
        // Reached for TYPE_HISTORY and any view type not matched above.
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_history, viewGroup, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindRecyclerViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HotKeyViewHolder) {
            HotKeyViewHolder viewHolder = (HotKeyViewHolder) holder;
            HotKeyGroup group = (HotKeyGroup) mDatas.get(position);
            // Passes the group's keyword list to the nested adapter on every bind, so a recycled
            // hot key row shows the current group.
            viewHolder.hotKeyAdapter.update(group.keywords);
        } else if (holder instanceof FillViewHolder) {
            FillViewHolder viewHolder = (FillViewHolder) holder;
            FillItem item = (FillItem) mDatas.get(position);
            // A non-empty hint wins over the text. For example, hint null and text "shoes" shows
            // "shoes"; TextUtils.isEmpty treats null and "" alike.
            if (!TextUtils.isEmpty(item.hint)) {
                viewHolder.fillText.setText(item.hint);
            } else {
                viewHolder.fillText.setText(item.text);
            }
            viewHolder.itemView.setTag(item);
            // A new listener object is created on each bind; it only forwards to
            // itemClickListener, which it reads when clicked.
            viewHolder.itemView.setOnClickListener(new FillClickListener(this));
        } else if (holder instanceof SubtitleViewHolder) {
            SubtitleViewHolder viewHolder = (SubtitleViewHolder) holder;
            SubtitleItem item = (SubtitleItem) mDatas.get(position);
            viewHolder.titleView.setText(item.title);
            // Only DELETABLE subtitles show the icon and get a tag and listener; NORMAL uses GONE,
            // so the icon takes no space.
            if (SubtitleItem.DELETABLE == item.mode) {
                viewHolder.deleteView.setVisibility(View.VISIBLE);
                viewHolder.deleteView.setTag(item);
                viewHolder.deleteView.setOnClickListener(new DeleteClickListener(this));
            } else {
                viewHolder.deleteView.setVisibility(View.GONE);
            }
        } else if (holder instanceof HistoryViewHolder) {
            HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
            HistoryItem item = (HistoryItem) mDatas.get(position);
            viewHolder.historyText.setText(item.keyword);
            viewHolder.itemView.setTag(item);
            // The whole HistoryItem, not just its keyword, reaches the listener through the tag.
            viewHolder.itemView.setOnClickListener(new HistoryClickListener(this));
        }
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so it follows the slot rather than the item.
        return position;
    }

    // 关键字
    public class HotKeyGroup {
        /**
         * Starts as an empty list, so binding a new group with no keywords shows an empty strip.
         */
        public List<SearchHotKeyBean> keywords = new ArrayList<>();
    }

    class HotKeyViewHolder extends RecyclerView.ViewHolder {

        URecyclerView hotKeyList;
        HotKeyAdapter hotKeyAdapter;

        HotKeyViewHolder(View view) {
            super(view);
            hotKeyList = (URecyclerView) view.findViewById(R.id.rvHotKey);
            // Built once per holder with the adapter's activity context; each bind only swaps in
            // new data through update.
            hotKeyAdapter = new HotKeyAdapter(context);
            LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            UGridDividerItemDecoration itemDecoration = new UGridDividerItemDecoration(context,
                    (int) view.getContext().getResources().getDimension(R.dimen.dp_5),
                    ContextCompat.getColor(context, android.R.color.transparent));
            hotKeyList.addItemDecoration(itemDecoration);
            hotKeyList.setLayoutManager(layoutManager);
            hotKeyList.setAdapter(hotKeyAdapter);
            // Copies the listener as it is now; it is not refreshed if setItemClickListener is
            // called afterwards.
            hotKeyAdapter.setClickListener(itemClickListener);
        }
    }

    /**
     * Data for a fill row, which shows hint when it is non-empty and text otherwise.
     */
    public class FillItem {
        public String text;
        public String hint;
        public String subText;
    }

    class FillViewHolder extends RecyclerView.ViewHolder {

        TextView fillText;

        FillViewHolder(View view) {
            super(view);
            fillText = (TextView) view.findViewById(R.id.tvSearchFill);
        }
    }

    public class SubtitleItem {
        public static final int NORMAL = 1;// 正常模式
        public static final int DELETABLE = 2;// 删除模式

        public String title;
        /**
         * Defaults to NORMAL, so a subtitle hides its delete icon unless mode is set to DELETABLE.
         */
        public int mode = NORMAL;
        public boolean expanded = false;
    }

    class SubtitleViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        ImageView deleteView;

        SubtitleViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.tvTitle);
            deleteView = (ImageView) view.findViewById(R.id.ivDelete);
        }
    }

    /**
     * Data for a history row; only keyword is displayed, and the whole item is passed to the
     * listener on click.
     */
    public class HistoryItem {
        public String keyword;
        public long time;
    }

    class HistoryViewHolder extends RecyclerView.ViewHolder {

        private TextView historyText;

        HistoryViewHolder(View view) {
            super(view);
            historyText = (TextView) view.findViewById(R.id.tvHistory);
        }
    }

    public interface OnItemClickListener {
        /**
         * obj is the item tagged on the clicked view: a FillItem, HistoryItem, SubtitleItem or
         * SearchHotKeyBean, depending on which view was clicked.
         */
        void onItemClick(View v, Object obj);
    }
}
