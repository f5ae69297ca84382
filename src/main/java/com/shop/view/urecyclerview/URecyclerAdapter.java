/*
 * Wraps a subclass's data list in a RecyclerView adapter that puts any number of header views
 * before the items and at most one footer after them. Every position goes through validHeader and
 * validFooter, and content positions are shifted down by the header count before
 * getItemRecyclerViewType, onCreateRecyclerViewHolder and onBindRecyclerViewHolder see them. The
 * footer is counted only after openFooter has enabled it, and what it shows follows
 * mRecyclerAdapterFooterStatus, with one cached footer object per status. The list mutators add
 * the header count to data indexes when notifying, so the notified positions match adapter
 * positions.
 */
package com.shop.view.urecyclerview;

import android.graphics.Rect;
import android.os.Handler;
import android.support.annotation.ColorRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gartavel.shop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply the content view holders and their binding; header and footer holders, footer
 * state and layout spans are handled here.
 */
public abstract class URecyclerAdapter<D> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Fotter默认状态
     */
    protected URecyclerAdapterFooterStatus mRecyclerAdapterFooterStatus = URecyclerAdapterFooterStatus.FOOTER_DEFAULT;
    /**
     * divider需要开始绘制的position
     */
    protected int mStartDividerPosition = 0;
    /**
     * Footer objects keyed by URecyclerAdapterFooterStatus code. They are filled lazily on bind,
     * or ahead of time by the setFoot*Holder methods, and each status keeps one object that is
     * reused on later binds.
     */
    private SparseArray<URecyclerFooter> mHolderSparseArray = new SparseArray<>();
    /**
     * After update this is the caller's own list, so later adds and removals through this adapter
     * change that list too.
     */
    protected List<D> mDatas = new ArrayList<>();//数据
    /**
     * Header views in display order; a header's index here equals its adapter position.
     */
    private List<View> mHeaderViews = new ArrayList<>();//头部
    /**
     * 是否实例化footview
     */
    private boolean mHasFooterView = false;
    /**
     * 是否开启footerview
     */
    private boolean mEnableFooter = false;
    /**
     * 通知更新handler
     */
    private Handler mNotifyHandler = new Handler();

    /**
     * 分割线的处理
     *
     * @param position     当前位置
     * @param dividerType  divider类型
     * @param top          divider高度
     * @param dividerColor divider颜色
     * @return
     */
    public UDividerItem dividerHandler(int position, int dividerType, int top, int dividerColor) {
        // Builds a new item on every call with only the top edge of the rect set, e.g. top 2 gives
        // Rect(0, 2, 0, 0) and no inset on the other sides.
        UDividerItem dividerItem = new UDividerItem();
        dividerItem.dividerRect = new Rect(0, top, 0, 0);
        dividerItem.dividerType = dividerType;
        dividerItem.dividerColor = dividerColor;
        return dividerItem;
    }

    /***
     * 底部Loading View背景色
     *
     * @return
     */
    protected
    @ColorRes
    int footColorHandler() {
        // Colour resource handed to each footer object when onBindFooterViewHolder first creates
        // it; override to change it.
        return R.color.foot_bg_color;
    }

    /**
     * 清空数据
     */
    public void clear() {
        // Empties only the data; headers, footer presence and footer status stay, and no change
        // notification is sent here.
        if (mDatas != null) {
            mDatas.clear();
        }
    }

    /**
     * 清空全部数据
     */
    public void clearAll() {
        // Resets headers, data, footer presence and status, but leaves mEnableFooter set, so a
        // later addFooterView inserts the footer again; no notification is sent here.
        if (mHeaderViews != null) {
            mHeaderViews.clear();
        }
        if (mDatas != null) {
            mDatas.clear();
        }
        mHasFooterView = false;
        mRecyclerAdapterFooterStatus = URecyclerAdapterFooterStatus.FOOTER_DEFAULT;
    }

    public int getAdapterItemCount() {
        return mDatas.size();
    }

    @Override
    public int getItemCount() {
        // Headers, then data, then 0 or 1 footer, e.g. 2 headers, 10 items and a footer give 13.
        return getAdapterItemCount() + getFooterViewCount() + getHeaderViewCount();
    }

    /**
     * header和footer返回-1，其他返回去掉header后的位置
     *
     * @param position
     * @return
     */
    @Override
    public long getItemId(int position) {
        // Content ids are data indexes, e.g. with 2 headers position 5 gives 3; headers and the
        // footer all share -1.
        if (!checkItemViewTypeHeaderOrFooter(position)) {
            return position - getHeaderViewCount();
        }
        return -1;
    }

    /**
     * 如果只有一种ViewType:国际惯例的adapter,对position做了简单判断,判断当前加载的是header、footer还是常
     * 如果含有多种ViewType,这里viewType由子类实现,但是值必须要比URecyclerAdapterStatus.HEADER.getStatus()值小，因为取后面值为header和footer
     *
     * @param position
     * @return
     * @see URecyclerAdapterStatus
     */
    @Override
    public final int getItemViewType(int position) {
        // Headers are tested first and the footer second, so every remaining position is content.
        if (validHeader(position)) {
            return URecyclerAdapterStatus.HEADER.getStatus();
        } else if (validFooter(position)) {
            return URecyclerAdapterStatus.FOOTER.getStatus();
        } else {
            // The subclass gets the data index and must return a value below HEADER's code,
            // Integer.MAX_VALUE - 10, or this throws.
            int type = getItemRecyclerViewType(position - getHeaderViewCount());
            if (type >= URecyclerAdapterStatus.HEADER.getStatus()) {
                throw new IllegalStateException("viewType最大值不能超过UltimRecyclerAdapterStatus.HEADER的值");
            }
            return type;
        }
    }

    /**
     * viewType的类型直接返回值，如: return int i
     *
     * @param position
     * @return
     */
    public int getItemRecyclerViewType(int position) {
        // By default every content item shares type 0.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        /**
         * 国际惯例：对adapter header和footer的viewType做了特殊处理
         * 如果子类ViewType需要用到HEADER、FOOTER做判断，可继承后，自己实现这部分
         */
        switch (URecyclerAdapterStatus.valueOf(viewType)) {
            // A subclass type that matches neither the header nor the footer code maps to NONE
            // through valueOf and reaches the default branch.
            case HEADER:
                return new UHeaderHolder(parent.getContext()).createViewHolder();
            case FOOTER:
                return new UFooterHolder(parent.getContext()).createViewHolder();
            default:
                return onCreateRecyclerViewHolder(parent, viewType);
        }
    }

    /**
     * 继承RecyclerView.ViewHolder处理RecyclerAdapter的内容部分
     *
     * @param parent
     * @param viewType
     * @return
     */
    public abstract RecyclerView.ViewHolder onCreateRecyclerViewHolder(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the same header, footer and content split as getItemViewType; content positions are
        // passed on as data indexes.
        if (validHeader(position)) {
            onBindHeaderViewHolder(holder, position);
        } else if (validFooter(position)) {
            onBindFooterViewHolder(holder, position);
        } else {
            onBindRecyclerViewHolder(holder, position - getHeaderViewCount());
        }
    }

    /**
     * 继承adapter onBindViewHolder 处理RecyclerAdapter的holder内容加载和绑定(如果需要)
     * 在onBindViewHolder中，计算有header的问题，将position减去header个数处理
     *
     * @param holder
     * @param position
     */
    public abstract void onBindRecyclerViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * 加载headerView的方法,虽然国际惯例在adapter的viewType做了处理,但为了更好的调用体验,还是显示的进行了HeaderView
     * 的绑定过程
     *
     * @param holder
     * @param position
     */
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Headers occupy positions 0 to n-1, so the adapter position is used directly as the
        // header index.
        View view = mHeaderViews.get(position);
        // A view can have only one parent, so the header is detached from its previous container,
        // such as a recycled holder, before it is added again.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Only a FrameLayout item view receives the header; any other item view is left unchanged.
        if (holder.itemView instanceof FrameLayout) {
            ((FrameLayout) holder.itemView).removeAllViews();
            ((FrameLayout) holder.itemView).addView(view);
        }
    }

    /**
     * 加载footer的绑定过程
     *
     * @param holder
     * @param position
     */
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each status case creates its footer object on first use with the footColorHandler
        // colour, caches it under the status code, and asks it for a view on every bind.
        if (holder.itemView instanceof FrameLayout) {
            FrameLayout container = (FrameLayout) holder.itemView;
            View footerView = null;
            switch (mRecyclerAdapterFooterStatus) {
                case FOOTER_LOADING_MORE: {
                    // An object put in place through setFootLoadingMoreHolder is found here and
                    // used instead of a new default one.
                    if (mHolderSparseArray.get(mRecyclerAdapterFooterStatus.getStatus()) == null) {
                        URecyclerFooter footholder = new FooterLoadingMoreView(container.getContext());
                        footholder.setFootColor(footColorHandler());
                        mHolderSparseArray.put(mRecyclerAdapterFooterStatus.getStatus(), footholder);
                    }
                    footerView = mHolderSparseArray.get(mRecyclerAdapterFooterStatus.getStatus()).createView();
                    break;
                }
                case FOOTER_LOADING_FINISH: {
                    if (mHolderSparseArray.get(mRecyclerAdapterFooterStatus.getStatus()) == null) {
                        URecyclerFooter footholder = new FooterLoadingFinishView(container.getContext());
                        footholder.setFootColor(footColorHandler());
                        mHolderSparseArray.put(mRecyclerAdapterFooterStatus.getStatus(), footholder);
                    }
                    footerView = mHolderSparseArray.get(mRecyclerAdapterFooterStatus.getStatus()).createView();
                    break;
                }
                case FOOTER_END: {
                    if (mHolderSparseArray.get(mRecyclerAdapterFooterStatus.getStatus()) == null) {
                        URecyclerFooter footholder = new FooterEndView(container.getContext());
                        footholder.setFootColor(footColorHandler());
                        mHolderSparseArray.put(mRecyclerAdapterFooterStatus.getStatus(), footholder);
                    }
                    footerView = mHolderSparseArray.get(mRecyclerAdapterFooterStatus.getStatus()).createView();
                    break;
                }
                case FOOTER_END_EMPTY: {
                    if (mHolderSparseArray.get(mRecyclerAdapterFooterStatus.getStatus()) == null) {
                        URecyclerFooter footholder = new FooterendEmptyView(container.getContext());
                        footholder.setFootColor(footColorHandler());
                        mHolderSparseArray.put(mRecyclerAdapterFooterStatus.getStatus(), footholder);
                    }
                    footerView = mHolderSparseArray.get(mRecyclerAdapterFooterStatus.getStatus()).createView();
                    break;
                }
                case FOOTER_DEFAULT: {
                    if (mHolderSparseArray.get(mRecyclerAdapterFooterStatus.getStatus()) == null) {
                        URecyclerFooter footholder = new FooterLoadingDefaultView(container.getContext());
                        footholder.setFootColor(footColorHandler());
                        mHolderSparseArray.put(mRecyclerAdapterFooterStatus.getStatus(), footholder);
                    }
                    footerView = mHolderSparseArray.get(mRecyclerAdapterFooterStatus.getStatus()).createView();
                    break;
                }
            }
            // Old content is removed first so the container shows only the view for the current
            // status; a null view leaves it empty.
            container.removeAllViews();
            if (footerView != null)
                container.addView(footerView);
        }
    }

    /**
     * 是否当前位置为header or footer， true为是
     *
     * @param position
     * @return
     */
    public boolean checkItemViewTypeHeaderOrFooter(int position) {
        return (validHeader(position) || validFooter(position));
    }

    /**
     * 当StaggeredGridLayoutManager时，根据position设置其充满整个屏幕宽度
     *
     * @param holder
     */
    protected void setFullSpan(RecyclerView.ViewHolder holder) {
        // Only staggered grid layout params carry a full-span flag; other layouts are left as they
        // are.
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams lp
                    = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            lp.setFullSpan(true);
        }
    }

    /**
     * 设置能够充满的区域，有header和footer的，设置之间布满，其他子类设置
     *
     * @param holder
     * @see #setFullSpan(RecyclerView.ViewHolder)
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Header and footer holders span every staggered column; a type that valueOf maps to NONE
        // keeps its single column.
        switch (URecyclerAdapterStatus.valueOf(holder.getItemViewType())) {
            case NONE:
                break;
            default:
                setFullSpan(holder);
                break;
        }
    }

    /**
     * 处理grid等状况时,占据区域的大小
     *
     * @param recyclerView
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The layout manager is read once, when the adapter is attached.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // In a grid, a NONE type takes one cell while header and footer types take the whole row,
        // e.g. span count 3 gives the footer 3.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    switch (URecyclerAdapterStatus.valueOf(getItemViewType(position))) {
                        case NONE:
                            return 1;
                        default:
                            return gridLayoutManager.getSpanCount();
                    }
                }
            });
        }
    }

    public List<D> getDatas() {
        // Returns the live list rather than a copy, so changes made through it send no
        // notification.
        return mDatas;
    }

    public int getStartDividerPosition() {
        return mStartDividerPosition;
    }

    public void setStartDividerPosition(int mStartDividerPosition) {
        this.mStartDividerPosition = mStartDividerPosition;
    }

    public URecyclerAdapterFooterStatus getRecyclerAdapterFooterStatus() {
        return mRecyclerAdapterFooterStatus;
    }

    public void setRecyclerAdapterFooterStatus(URecyclerAdapterFooterStatus recyclerAdapterFooterStatus) {
        // Inserts the footer first if it is enabled but not yet present.
        addFooterView();
        if (recyclerAdapterFooterStatus != mRecyclerAdapterFooterStatus) {
            // A rebind is queued only when the status really changes and a footer row exists.
            if (mHasFooterView) {
                // The notify is posted, so it runs after this method returns; by then the new
                // status is stored and the rebind of the footer row at headers + items (e.g. 2 +
                // 10 = 12) shows it.
                mNotifyHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyItemChanged(getHeaderViewCount() + getAdapterItemCount());
                    }
                });
            }
        }
        mRecyclerAdapterFooterStatus = recyclerAdapterFooterStatus;
    }

    public void setFootLoadingMoreHolder(FooterLoadingMoreView loadingMoreHolder) {
        // Replaces the cached object for this status, so later binds in that status use the
        // caller's footer instead of creating the default one.
        mHolderSparseArray.put(URecyclerAdapterFooterStatus.FOOTER_LOADING_MORE.getStatus(), loadingMoreHolder);
    }

    public void setFootLoadingFinishHolder(FooterLoadingFinishView loadingFinishHolder) {
        mHolderSparseArray.put(URecyclerAdapterFooterStatus.FOOTER_LOADING_FINISH.getStatus(), loadingFinishHolder);
    }

    public void setFootEndHolder(FooterEndView endHolder) {
        mHolderSparseArray.put(URecyclerAdapterFooterStatus.FOOTER_END.getStatus(), endHolder);
    }

    public boolean validHeader(int position) {
        // Positions below the header count are headers.
        return position < mHeaderViews.size();
    }

    public boolean validFooter(int position) {
        // Any position at or past headers + data is the footer, e.g. with 2 headers and 10 items
        // that is position 12.
        return position >= (mHeaderViews.size() + mDatas.size());
    }

    public D getDataWithoutHeaderOrFooter(int position) {
        if (mDatas == null) {
            return null;
        }

        // Takes an adapter position, not a data index; positions at or past the footer give null.
        if (position - getHeaderViewCount() >= mDatas.size()) {
            return null;
        }
        return mDatas.get(position - getHeaderViewCount());
    }

    public void update(List<D> models) {
        // Stores the given list itself, or a new empty list for null, and redraws every row.
        mDatas = models == null ? new ArrayList<D>() : models;
        notifyDataSetChanged();
    }

    public void addList(List<D> models) {
        if (models == null) {
            models = new ArrayList<D>();
        }
        // New rows start after the existing data and headers, e.g. 2 headers, 10 items and 5 added
        // notify 5 inserts from position 12, pushing the footer down; an empty or null list
        // changes nothing.
        int oldSize = mDatas.size();
        int addedSize = models.size();
        if (addedSize > 0) {
            mDatas.addAll(models);
            notifyItemRangeInserted(oldSize + getHeaderViewCount(), addedSize);
        }
    }

    public void addData(int position, D t) {
        // position is a data index; adding the header count turns it into the adapter position
        // that is notified.
        mDatas.add(position, t);
        notifyItemInserted(position + getHeaderViewCount());
    }

    /**
     * Rebinds one row without touching the data, e.g. after the item was changed in place.
     */
    public void updateData(int position) {
        notifyItemChanged(position + getHeaderViewCount());
    }

    public void updateData(int position, D data) {
        mDatas.set(position, data);
        notifyItemChanged(position + getHeaderViewCount());
    }

    public void removeData(int position) {
        mDatas.remove(position);
        notifyItemRemoved(position + getHeaderViewCount());
    }

    public int getHeaderViewCount() {
        return mHeaderViews == null ? 0 : mHeaderViews.size();
    }

    public int getFooterViewCount() {
        return mHasFooterView ? 1 : 0;
    }

    /**
     * 开启上拉加载
     */
    public void openFooter() {
        // Enabling is one-way, since nothing in this class sets mEnableFooter back to false.
        if (!mEnableFooter) {
            mEnableFooter = true;
        }
        addFooterView();
    }

    /**
     * 添加FooterView
     */
    public void addFooterView() {
        // The footer is inserted at most once, at position headers + data, and only after
        // openFooter.
        if (mEnableFooter && !mHasFooterView) {
            mHasFooterView = true;
            notifyItemInserted(getHeaderViewCount() + getAdapterItemCount());
        }
    }

    public void addHeaderView(View v) {
        // A view already present is ignored; a new header goes after the existing ones, at index
        // size - 1.
        if (!mHeaderViews.contains(v)) {
            mHeaderViews.add(v);
            notifyItemInserted(mHeaderViews.size() - 1);
        }
    }

    public void removeHeaderView(View v) {
        if (mHeaderViews.contains(v)) {
            // The index is read before the view is removed, since indexOf would no longer find it
            // afterwards.
            notifyItemRemoved(mHeaderViews.indexOf(v));
            mHeaderViews.remove(v);
        }
    }
}
