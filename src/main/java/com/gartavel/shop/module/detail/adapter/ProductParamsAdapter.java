/*
 * Lists product parameters as name/value rows mixed with spacer rows in one list of plain objects.
 * The class of each item picks its row type: a ProductParamsBean gives a parameter row, and any
 * other object gives a white spacer whose height is set to the navigation bar height. Spacer rows
 * also get a zero divider rect, so no divider space is added around them.
 */
package com.gartavel.shop.module.detail.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartavel.shop.R;
import com.gartavel.shop.module.detail.bean.ProductParamsBean;
import com.gartavel.utils.DisplayUtils;
import com.shop.view.urecyclerview.UDividerItem;
import com.shop.view.urecyclerview.URecyclerAdapter;

/**
 * 商品参数Adapter
 */
public class ProductParamsAdapter extends URecyclerAdapter<Object> {

    private static final int TYPE_PARAMS = 1;
    private static final int TYPE_SPACE = 2;

    private Context context;

    public ProductParamsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void clear() {
        if (mDatas != null) {
            mDatas.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public UDividerItem dividerHandler(int position, int fullWidth, int itemWidth, int listItemSpace) {
        UDividerItem item = super.dividerHandler(position, fullWidth, itemWidth, listItemSpace);
        // The size check keeps positions at or past the end of mDatas from reaching
        // getItemRecyclerViewType, which would index past the data.
        if (position < mDatas.size() && getItemRecyclerViewType(position) == TYPE_SPACE) {
            item.dividerRect = new Rect(0, 0, 0, 0);
        }
        return item;
    }

    @Override
    public int getItemRecyclerViewType(int position) {
        // The type comes from the item's class, so a null entry or any non-bean object becomes a
        // spacer.
        if (mDatas.get(position) instanceof ProductParamsBean) {
            return TYPE_PARAMS;
        }
        return TYPE_SPACE;
    }


    @Override
    public int getAdapterItemCount() {
        return mDatas.size();
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the item id, so ids follow positions rather than items when the
        // list changes.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_PARAMS) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_product_params, parent, false);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ParamsViewHolder(itemView);
        }
        // Any view type other than TYPE_PARAMS falls through to a spacer row.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_common_space, parent, false);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SpaceViewHolder(itemView);
    }

    @Override
    public void onBindRecyclerViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ParamsViewHolder) {
            ParamsViewHolder paramsHolder = (ParamsViewHolder) holder;
            // The cast holds because getItemRecyclerViewType chose this holder from the same
            // item's class.
            ProductParamsBean paramsBean = (ProductParamsBean) mDatas.get(position);
            paramsHolder.title.setText(paramsBean.name);
            paramsHolder.attrText.setText(paramsBean.value);
        } else if (holder instanceof SpaceViewHolder) {
            SpaceViewHolder spaceHolder = (SpaceViewHolder) holder;
            spaceHolder.itemView.setBackgroundColor(ContextCompat.getColor(spaceHolder.itemView.getContext(), R.color.white));
            ViewGroup.LayoutParams lp = spaceHolder.spaceView.getLayoutParams();
            // The height is written into the spacer's existing params object, so the spacer takes
            // the navigation bar's height.
            lp.height = DisplayUtils.getNavigationBarHeight(context);
        }
    }

    class ParamsViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView attrText;

        public ParamsViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tvTitle);
            attrText = (TextView) itemView.findViewById(R.id.tvAttr);
        }
    }

    class SpaceViewHolder extends RecyclerView.ViewHolder {
        View spaceView;

        private SpaceViewHolder(View itemView) {
            super(itemView);
            spaceView = itemView.findViewById(R.id.space);
        }
    }

    /**
     * Empty public nested class with no members.
     */
    public class ParamsMarker {
    }
}
