/*
 * Lists mall results in search, binding each MallBean row to its logo, name and sold count. The
 * whole row and its go-to-mall label carry the same bean tag and share one MallClickListener,
 * which opens the mall detail screen from that tag. Each row holder also builds, once, a nested
 * three-column product grid backed by its own ProductAdapter with 5dp transparent gaps. Rows are
 * separated by vertical dividers painted in the activity background color.
 */
package com.gartavel.shop.module.search.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartavel.imageloader.util.ImageLoadHelper;
import com.gartavel.shop.R;
import com.gartavel.shop.module.mall.bean.MallBean;
import com.gartavel.shop.view.GridLayoutManagerFixed;
import com.gartavel.utils.SalesCountFormatter;
import com.shop.view.urecyclerview.UDividerItem;
import com.shop.view.urecyclerview.UGridDividerItemDecoration;
import com.shop.view.urecyclerview.URecyclerAdapter;
import com.shop.view.urecyclerview.URecyclerView;

public class MallAdapter extends URecyclerAdapter<MallBean> {

    private Context context;
    private OnMallClickListener clickListener;
    private int padding = 0;

    public MallAdapter(Context context) {
        this.context = context;
        // dp_5 converted to pixels, used as the top and bottom divider inset, which sets the
        // vertical gap between mall rows.
        this.padding = (int) this.context.getResources().getDimension(R.dimen.dp_5);
    }

    public OnMallClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnMallClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public UDividerItem dividerHandler(int position, int refWidth, int spaceCount, int direction) {

        UDividerItem item = super.dividerHandler(position, refWidth, spaceCount, direction);
        // 分割线设置
        item.dividerRect = new Rect(0, padding, 0, padding);
        item.dividerType = 2;
        // Painted in the activity background color, so the gap blends into the page rather than
        // showing a line.
        item.dividerColor = ContextCompat.getColor(context, R.color.activity_bg_color);

        return item;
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
    public RecyclerView.ViewHolder onCreateRecyclerViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_search_mall, viewGroup, false);
        // Match parent width so each mall row spans the full list width.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return new MallViewHolder(view);
    }

    @Override
    public void onBindRecyclerViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof MallViewHolder) {
            MallViewHolder viewHolder = (MallViewHolder) holder;
            MallBean bean = mDatas.get(position);

            ImageLoadHelper.loadWithPlaceholder(context, bean.logo_url, viewHolder.logoView, R.drawable.ic_loading);
            viewHolder.nameView.setText(bean.name);
            SalesCountFormatter.setSalesCount(viewHolder.soldView, bean.sold_count);
            viewHolder.soldView.setText("");
            // The button and the whole row get the same bean and the same listener, so tapping
            // either opens the same mall.
            viewHolder.gotoMallView.setTag(bean);
            viewHolder.gotoMallView.setOnClickListener(childClickListener);
            viewHolder.itemView.setTag(bean);
            viewHolder.itemView.setOnClickListener(childClickListener);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so ids shift when rows are inserted or removed before this
        // one.
        return position;
    }

    /**
     * Caches the row's views and configures the nested product list in the constructor, so this
     * work runs once per holder rather than on every bind.
     */
    class MallViewHolder extends RecyclerView.ViewHolder {
        private ImageView logoView;
        private TextView nameView;
        private TextView soldView;
        private TextView gotoMallView;

        URecyclerView productList;
        ProductAdapter productAdapter;

        MallViewHolder(View view) {
            super(view);

            logoView = (ImageView) view.findViewById(R.id.ivMall);
            nameView = (TextView) view.findViewById(R.id.tvName);
            soldView = (TextView) view.findViewById(R.id.tvSold);
            gotoMallView = (TextView) view.findViewById(R.id.tvGotoMall);

            productList = (URecyclerView) view.findViewById(R.id.rvProduct);
            productAdapter = new ProductAdapter(context);
            // Three columns, which matches ProductAdapter's cell width of one third of the screen
            // width after gaps.
            GridLayoutManagerFixed layoutManager = new GridLayoutManagerFixed(view.getContext(),3);
            UGridDividerItemDecoration itemDecoration = new UGridDividerItemDecoration(context,
                    (int) view.getContext().getResources().getDimension(R.dimen.dp_5),
                    ContextCompat.getColor(context, android.R.color.transparent));
            // Added here, once per holder; RecyclerView keeps every decoration it is given, so
            // adding one on each bind would stack gaps on reused rows.
            productList.addItemDecoration(itemDecoration);
            productList.setLayoutManager(layoutManager);
            productList.setAdapter(productAdapter);
        }
    }

    /**
     * Shared by all rows and their buttons; the mall to open is read from the clicked view's tag.
     */
    private View.OnClickListener childClickListener = new MallClickListener(this);

    public interface OnMallClickListener {
        void onItemClick(View v, Object obj);
    }
}
