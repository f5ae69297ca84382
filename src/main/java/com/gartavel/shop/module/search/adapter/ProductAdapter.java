/*
 * Fills the small product cells inside each mall row of the search results, binding every
 * HomeListBean to its image and discounted price. On every bind the image size is recomputed from
 * the screen width so three square cells fit across one row. Each cell's itemView carries the bean
 * as its plain tag and the image view under the ivItem key. A tap goes through
 * ProductClickListener, which opens the product detail screen for that bean.
 */
package com.gartavel.shop.module.search.adapter;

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
import com.gartavel.shop.module.home.bean.HomeListBean;
import com.gartavel.utils.DisplayUtils;
import com.gartavel.utils.MiscUtils;
import com.shop.view.urecyclerview.UDividerItem;
import com.shop.view.urecyclerview.URecyclerAdapter;

public class ProductAdapter extends URecyclerAdapter<HomeListBean> {

    private Context context;
    private int padding = 0;

    public ProductAdapter(Context context) {
        this.context = context;
        // dp_5 in pixels, used as the left and right divider inset between cells.
        this.padding = (int) this.context.getResources().getDimension(R.dimen.dp_5);
    }

    @Override
    public UDividerItem dividerHandler(int position, int refWidth, int spaceCount, int direction) {

        UDividerItem item = super.dividerHandler(position, refWidth, spaceCount, direction);
        // 分割线设置
        item.dividerRect = new Rect(padding, 0, padding, 0);
        item.dividerType = 2;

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
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_mall_product, viewGroup, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return new ProductViewHolder(view);
    }

    @Override
    public void onBindRecyclerViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ProductViewHolder) {
            ProductViewHolder viewHolder = (ProductViewHolder) holder;
            HomeListBean bean = mDatas.get(position);

            //重新计算产品图片大小
            int itemWidth = DisplayUtils.getScreenWidth(context);
            int itemSpace = (int) context.getResources().getDimension(R.dimen.dp_10);
            // Screen width minus three 10dp gaps, split three ways, and used for both width and
            // height to give a square. For example, a 1080 px screen with dp_10 = 30 px gives
            // (1080 − 90) / 3 = 330 px per side; integer division drops any remainder.
            int[] size = new int[]{(itemWidth - itemSpace * 3) / 3, (itemWidth - itemSpace * 3) / 3};//重新计算产品图片大小

            ViewGroup.LayoutParams params = viewHolder.imageView.getLayoutParams();
            params.width = size[0];
            params.height = size[1];
            // Reassigning the params makes the view lay out again with the new size.
            viewHolder.imageView.setLayoutParams(params);

            ImageLoadHelper.loadWithPlaceholder(context, MiscUtils.toViewUrl(bean.image_url), viewHolder.imageView, R.drawable.ic_loading);
            viewHolder.priceView.setText(bean.discount_price);

            // Using the resource id ivItem as the key keeps this keyed tag separate from the plain
            // setTag below that holds the bean.
            viewHolder.itemView.setTag(R.id.ivItem, viewHolder.imageView);
            viewHolder.itemView.setTag(bean);
            viewHolder.itemView.setOnClickListener(clickListener);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position and is not tied to the product.
        return position;
    }

    public class ProductPlaceholder {

    }

    class ProductViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView priceView;

        ProductViewHolder(View view) {
            super(view);

            // 信息
            imageView = (ImageView) view.findViewById(R.id.ivItem);
            priceView = (TextView) view.findViewById(R.id.tvPrice);
        }
    }

    /**
     * One listener for all cells; the product is identified by the bean tag on the clicked view.
     */
    private View.OnClickListener clickListener = new ProductClickListener(this);
}
