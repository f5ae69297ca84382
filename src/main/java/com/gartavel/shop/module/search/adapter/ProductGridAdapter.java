/*
 * Builds the two-column product grid for search results, binding each HomeListBean to an image,
 * title, two price lines, one platform price and a sold count. On every bind it reads the stored
 * user from UserPrefs to choose which price is the headline, depending on membership. The image
 * size is recomputed per bind from the screen width. A tap goes through ProductGridClickListener,
 * which opens the product detail screen from the bean tagged on the cell.
 */
package com.gartavel.shop.module.search.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartavel.imageloader.util.ImageLoadHelper;
import com.gartavel.shop.R;
import com.gartavel.shop.module.account.bean.UserBean;
import com.gartavel.shop.module.account.prefs.UserPrefs;
import com.gartavel.shop.module.detail.bean.ProductPlatformBean;
import com.gartavel.shop.module.home.bean.HomeListBean;
import com.gartavel.utils.DisplayUtils;
import com.gartavel.utils.MiscUtils;
import com.gartavel.utils.SalesCountFormatter;
import com.shop.view.urecyclerview.UDividerItem;
import com.shop.view.urecyclerview.URecyclerAdapter;

public class ProductGridAdapter extends URecyclerAdapter<HomeListBean> {

    /**
     * The only view type this adapter reports.
     */
    private final static int TYPE_PRODUCT = 1;

    private Context context;
    private int padding;

    public ProductGridAdapter(Context context) {
        this.context = context;
        this.padding = (int) this.context.getResources().getDimension(R.dimen.dp_8);
    }

    @Override
    public UDividerItem dividerHandler(int position, int refWidth, int spaceCount, int direction) {

        UDividerItem item = super.dividerHandler(position, refWidth, spaceCount, direction);
        // 分割线设置
        item.dividerRect = new Rect(spaceCount, spaceCount, spaceCount, spaceCount);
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
    public int getItemRecyclerViewType(int position) {
        // Constant for every position, so all cells share one layout and one holder pool.
        return TYPE_PRODUCT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateRecyclerViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_product, viewGroup, false);
        // Match parent width, so the cell fills whatever column width the layout manager gives it.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return new ProductGridViewHolder(view);
    }

    @Override
    public void onBindRecyclerViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ProductGridViewHolder) {

            // Looked up on each bind, so a change in membership shows up the next time a cell is
            // bound.
            UserPrefs prefs = new UserPrefs(context);
            UserBean userBean = prefs.getUser();
            ProductGridViewHolder viewHolder = (ProductGridViewHolder) holder;
            HomeListBean bean = mDatas.get(position);

            //重新计算产品图片大小
            int itemWidth = DisplayUtils.getScreenWidth(context);
            int itemSpace = (int) context.getResources().getDimension(R.dimen.dp_10);
            // Three 10dp gaps (left, middle, right) are removed before the width is split into two
            // columns. For example, a 1080 px screen with dp_10 = 30 px gives (1080 − 90) / 2 =
            // 495 px square.
            int[] size = new int[]{(itemWidth - itemSpace * 3) / 2, (itemWidth - itemSpace * 3) / 2};//重新计算产品图片大小

            viewHolder.imageView.getLayoutParams().width = size[0];
            viewHolder.imageView.getLayoutParams().height = size[1];

            ImageLoadHelper.loadWithPlaceholder(context, MiscUtils.toViewUrl(bean.image_url), viewHolder.imageView, R.drawable.ic_loading);
            viewHolder.nameView.setText(bean.title);
            viewHolder.vipPriceView.setText("会员价￥" + bean.discount_price);
            // These are the non-member defaults: the member price as the small label and the
            // regular price as the headline.
            viewHolder.finalPriceView.setText("￥" + bean.price);

            // For members the labels swap: the small line shows the original price struck through,
            // and the headline shows the discount price.
            if (userBean.is_membership) {
                viewHolder.vipPriceView.setText("原价￥" + bean.price);
                viewHolder.finalPriceView.setText("￥" + bean.discount_price);
                viewHolder.vipPriceView.setPaintFlags(viewHolder.vipPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                // Paint flags stay on a recycled TextView, so the strike-through set for a member
                // bind must be cleared explicitly here.
                viewHolder.vipPriceView.setPaintFlags(viewHolder.vipPriceView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }

            // Only the first platform entry is shown; for example, name "A" and price "99" give
            // "A￥99". A null or empty list clears the text so a recycled cell shows no stale
            // value.
            if (null != bean.productPlatforms && bean.productPlatforms.size() > 0) {
                ProductPlatformBean ppb = bean.productPlatforms.get(0);
                viewHolder.jdPriceView.setText(ppb.name + "￥" + ppb.price);
            } else {
                viewHolder.jdPriceView.setText("");
            }
            SalesCountFormatter.setSalesCount(viewHolder.soldView, bean.sold_count);
            viewHolder.soldView.setText("");
            viewHolder.itemView.setTag(R.id.ivItem, viewHolder.imageView);
            // The plain tag holds the bean and the ivItem-keyed tag holds the image view; the
            // click listener reads both back.
            viewHolder.itemView.setTag(bean);
            viewHolder.itemView.setOnClickListener(clickListener);
        }
    }

    @Override
    @ColorRes
    protected int footColorHandler() {
        // Returns a color resource id, as the @ColorRes annotation marks, not a resolved color
        // value.
        return android.R.color.transparent;
    }

    class ProductGridViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView finalPriceView;
        TextView jdPriceView;
        TextView vipPriceView;
        TextView soldView;
        TextView nameView;

        ProductGridViewHolder(View view) {
            super(view);

            imageView = (ImageView) view.findViewById(R.id.ivItem);
            finalPriceView = (TextView) view.findViewById(R.id.tvFinalPrice);
            jdPriceView = (TextView) view.findViewById(R.id.tvJDPrice);
            vipPriceView = (TextView) view.findViewById(R.id.tvVIPPrice);
            soldView = (TextView) view.findViewById(R.id.tvSold);
            nameView = (TextView) view.findViewById(R.id.tvProductName);
        }
    }

    /**
     * Shared by all cells; the product to open comes from the clicked view's tag.
     */
    private View.OnClickListener clickListener = new ProductGridClickListener(this);
}
