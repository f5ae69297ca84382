/*
 * Grid adapter for the mall tiles inside the hot-mall section of the shop home list; each cell
 * shows a logo image and a name from a MallBean. Binding stores the bean and the image view as
 * tags on the item view and attaches one shared MallItemClickListener, which reads those tags back
 * to open the mall detail screen. The dp_5 padding read in the constructor is put around every
 * cell by dividerHandler.
 */
package com.gartavel.shop.module.shop.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartavel.imageloader.util.ImageLoadHelper;
import com.gartavel.shop.R;
import com.gartavel.shop.module.mall.bean.MallBean;
import com.shop.view.urecyclerview.UDividerItem;
import com.shop.view.urecyclerview.URecyclerAdapter;

public class MallAdapter extends URecyclerAdapter<MallBean> {

    /**
     * Pixel value of R.dimen.dp_5, set by the constructor and used on all four sides of each
     * cell's divider rectangle.
     */
    private int padding = 0;

    private Context context;
    /**
     * One listener instance serves every bound row; it tells rows apart by the MallBean tag set in
     * onBindRecyclerViewHolder, so it keeps no per-position state.
     */
    private View.OnClickListener itemClickListener = new MallItemClickListener(this);

    public MallAdapter(Context context) {
        this.context = context;
        padding = (int) context.getResources().getDimension(R.dimen.dp_5);
    }

    @Override
    public UDividerItem dividerHandler(int dp, int position, int viewType, int fillViewType) {
        UDividerItem itemDivider = super.dividerHandler(dp, position, viewType, fillViewType);
        itemDivider.dividerRect = new Rect(padding, padding, padding, padding);
        itemDivider.dividerType = 2;
        return itemDivider;
    }

    @Override
    public void clear() {
        // mDatas may still be null here; the notify runs either way, so the grid redraws empty.
        if (mDatas != null) mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getAdapterItemCount() {
        // Requires mDatas to be set; clear empties the list rather than nulling it.
        return mDatas.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items before it are added or removed.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_index_hot_mall, parent, false);
        // Replaces the inflated params with WRAP_CONTENT in both directions, so the cell size
        // comes from the layout content and not from the parent.
        v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new MallViewHolder(v);
    }

    @Override
    public void onBindRecyclerViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MallViewHolder) {
            MallViewHolder mallViewHolder = (MallViewHolder) holder;
            final MallBean mallBean = mDatas.get(position);
            ImageLoadHelper.loadWithPlaceholder(context, mallBean.logo_url, mallViewHolder.imageView, R.drawable.ic_loading);
            mallViewHolder.nameText.setText(mallBean.name);
            // The keyed tag holds the image view and the plain tag holds the bean;
            // MallItemClickListener casts both back, so these types must match what it expects.
            mallViewHolder.itemView.setTag(R.id.ivItem, mallViewHolder.imageView);
            mallViewHolder.itemView.setTag(mallBean);
            mallViewHolder.itemView.setOnClickListener(itemClickListener);
        }

    }

    class MallViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView nameText;

        MallViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.ivItem);
            nameText = itemView.findViewById(R.id.tvName);
        }
    }
}
