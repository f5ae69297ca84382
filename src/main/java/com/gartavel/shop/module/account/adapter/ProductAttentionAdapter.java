/*
 * Shows followed products in two modes. Normal mode shows a buy button and opens product details
 * on a tap. Select mode shows a box per row, and a tap toggles the product's selected flag and its
 * id in selectedIds; removeSelected later drops rows by id. Two shared listeners serve every row
 * and find their product through view tags set during binding.
 */
package com.gartavel.shop.module.account.adapter;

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
import com.gartavel.utils.MiscUtils;
import com.shop.view.urecyclerview.URecyclerAdapter;

import java.util.HashSet;

/**
 * 商品适配器
 */

public class ProductAttentionAdapter extends URecyclerAdapter<HomeListBean> {

    private android.content.Context context;

    public static final int MODE_NORMAL = 0;
    public static final int MODE_SELECT = 1;
    /**
     * Public and writable directly, but only setMode redraws the rows.
     */
    public int mode = MODE_NORMAL; //0:正常模式; 1:编辑模式

    /**
     * SelectClickListener adds and removes ids here. getSelectedIds returns this same set, not a
     * copy.
     */
    HashSet<String> selectedIds = new HashSet<>();

    private View.OnClickListener selectListener = new SelectClickListener(this);

    private View.OnClickListener detailListener = new ProductClickListener(this);

    public ProductAttentionAdapter(android.content.Context context) {
        this.context = context;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    public HashSet<String> getSelectedIds() {
        return selectedIds;
    }

    /**
     * Walks backwards so that removing index i never shifts rows not yet visited. Each matched id
     * is also removed from ids, so passing getSelectedIds() empties that set as rows go. For
     * example, with ids {"b"} and rows a, b, c, index 2 is kept, index 1 is removed and index 0 is
     * kept.
     */
    public void removeSelected(HashSet<String> ids) {
        for (int i = getDatas().size() - 1; i >= 0; i--) {
            String id = getDatas().get(i).id;
            if (ids.contains(id)) {
                if (ids.contains(id)) {
                    ids.remove(id);
                }
                getDatas().remove(i);
                // The adapter is notified row by row rather than with one full redraw.
                notifyItemRemoved(i);
            }
        }
    }

    @Override
    public void clear() {
        if (mDatas != null) {
            // Empties the shared list in place, then redraws all rows.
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
        View viewItem = LayoutInflater.from(context)
                .inflate(R.layout.item_product_attention_list, viewGroup, false);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        viewItem.setLayoutParams(lp);
        return new ProductViewHolder(viewItem);
    }

    @Override
    public void onBindRecyclerViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ProductViewHolder) {
            // The user is read from preferences on every bind. Members see the discount price in
            // place of the normal price.
            UserBean user = new UserPrefs(context).getUser();
            ProductViewHolder holder = (ProductViewHolder) viewHolder;
            HomeListBean bean = mDatas.get(position);

            ImageLoadHelper.loadWithPlaceholder(context,MiscUtils.toViewUrl(bean.image_url), holder.image, R.drawable.ic_loading);
            holder.productName.setText(bean.title);
            holder.finalPrice.setText("￥" + bean.price);
            if (user.is_membership){//是会员
                holder.finalPrice.setText("￥" + bean.discount_price);
            }

            // Only the first platform entry is shown. When there is none, the text is blanked so a
            // recycled row does not keep an old price.
            if (bean.productPlatforms!=null&&bean.productPlatforms.size()>0){//可能出现电商商品搜索不到的，就不显示该数值了
                ProductPlatformBean jdBean=bean.productPlatforms.get(0);
                holder.jdPrice.setText(jdBean.name+"￥" + jdBean.price);
            }else {
                holder.jdPrice.setText("");
            }
            holder.sold.setText("");

            //判断是否是最后一个
            if (position + 1 < mDatas.size()) {
                holder.bottomLine.setVisibility(View.VISIBLE);
            } else {
                holder.bottomLine.setVisibility(View.GONE);
            }

            //默认隐藏选择框
            holder.buyButton.setVisibility(View.VISIBLE);
            holder.selectLayout.setVisibility(View.GONE);
            holder.selectLayout.setSelected(false);

            if (mode == MODE_SELECT) {//编辑模式
                holder.buyButton.setVisibility(View.GONE);
                holder.selectLayout.setVisibility(View.VISIBLE);
                holder.selectLayout.setSelected(bean.selected);
            }

            // The tags carry the bound product to the shared listeners. The row also holds the
            // image view under the ivItem key.
            holder.selectLayout.setTag(bean);
            holder.selectLayout.setOnClickListener(selectListener);

            holder.itemView.setTag(R.id.ivItem, holder.image);
            holder.itemView.setTag(bean);
            holder.itemView.setOnClickListener(detailListener);
        }
    }

    @Override
    @ColorRes
    protected int footColorHandler() {
        // The footer is drawn in a transparent colour.
        return android.R.color.transparent;
    }


    class ProductViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView finalPrice;
        TextView jdPrice;
        TextView discount;
        TextView sold;
        ImageView buyButton;
        TextView productName;
        View selectLayout;
        View bottomLine;

        ProductViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ivItem);
            finalPrice = itemView.findViewById(R.id.tvFinalPrice);
            jdPrice = itemView.findViewById(R.id.tvJDPrice);
            sold = itemView.findViewById(R.id.tvSold);
            buyButton = itemView.findViewById(R.id.tvBuy);
            productName = itemView.findViewById(R.id.tvProductName);
            bottomLine = itemView.findViewById(R.id.bottomLine);
            selectLayout = itemView.findViewById(R.id.layoutSelect);
        }

    }

}
