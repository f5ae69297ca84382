/*
 * Shows a list of products as a single row type, binding image, title, prices and sold count from
 * each HomeListBean. Membership, read from UserPrefs at each bind, decides which price is shown as
 * the original and struck through. Two listener instances are shared by every row and find their
 * bean through view tags: a row click opens the detail screen, and the buy button calls addToCart,
 * which shows a loading indicator and sends the request whose AddToCartCallback reports the result
 * and hides the indicator.
 */
package com.gartavel.shop.module.detail.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.ColorRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.imageloader.util.ImageLoadHelper;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.account.bean.UserBean;
import com.gartavel.shop.module.account.prefs.UserPrefs;
import com.gartavel.shop.module.home.bean.HomeListBean;
import com.gartavel.utils.MiscUtils;
import com.gartavel.utils.SalesCountFormatter;
import com.shop.view.urecyclerview.URecyclerAdapter;

/**
 * 商品列表Adapter
 */
public class ProductListAdapter extends URecyclerAdapter<HomeListBean> {

    /**
     * The only row type; getItemRecyclerViewType returns it for every position.
     */
    private static final int TYPE_PRODUCT = 1;

    private Context context;
    private int itemSpacing;
    /**
     * One listener of each kind serves all rows, so they tell rows apart by the tags set in
     * onBindRecyclerViewHolder, not by position.
     */
    private View.OnClickListener buyListener = new BuyClickListener(this);
    private View.OnClickListener itemListener = new ProductClickListener(this);

    public ProductListAdapter(Context context) {
        this.context = context;
        itemSpacing = (int) context.getResources().getDimension(R.dimen.dp_8);
    }

    @Override
    public void clear() {
        // The null check lets clear run before any data is set; the notify still runs so the list
        // redraws empty.
        if (mDatas != null) {
            mDatas.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getAdapterItemCount() {
        // Requires mDatas to be set; clear empties the list but leaves it non-null.
        return mDatas.size();
    }

    @Override
    public int getItemRecyclerViewType(int position) {
        return TYPE_PRODUCT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_product_list, parent, false);
        // Explicit full-width, wrap-height params replace those from inflation, so each row spans
        // the RecyclerView.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ProductViewHolder(itemView);
    }

    @Override
    public void onBindRecyclerViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProductViewHolder) {
            // The user is re-read from preferences on every bind, so a change in membership shows
            // as soon as rows are rebound.
            UserBean userBean = new UserPrefs(context).getUser();
            ProductViewHolder productViewHolder = (ProductViewHolder) holder;
            HomeListBean homeListBean = mDatas.get(position);
            ImageLoadHelper.loadWithPlaceholder(context, MiscUtils.toViewUrl(homeListBean.image_url),
                    productViewHolder.image, R.drawable.ic_loading);
            productViewHolder.productName.setText(homeListBean.title);
            // Non-member defaults: the discount is labelled as the member price and the full price
            // is the final one. For price 100 and discount 80 this shows 会员价￥80 and ￥100.
            productViewHolder.vipPrice.setText("会员价￥" + homeListBean.discount_price);
            productViewHolder.finalPrice.setText("￥" + homeListBean.price);
            // Members get the two swapped: 原价￥100 with strike-through and ￥80 as the final price.
            if (userBean.is_membership) {
                //是会员显示原价
                productViewHolder.vipPrice.setText("原价￥" + homeListBean.price);
                productViewHolder.finalPrice.setText("￥" + homeListBean.discount_price);
                productViewHolder.vipPrice.setPaintFlags(productViewHolder.vipPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            SalesCountFormatter.setSalesCount(productViewHolder.soldCount, homeListBean.sold_count);
            productViewHolder.soldCount.setText("");

            productViewHolder.bottomLine.setVisibility(View.VISIBLE);
            // The image goes under a keyed tag so the plain tag stays free for the bean that
            // ProductClickListener reads.
            productViewHolder.itemView.setTag(R.id.ivItem, productViewHolder.image);
            productViewHolder.itemView.setTag(homeListBean);
            productViewHolder.itemView.setOnClickListener(itemListener);
            // BuyClickListener reads this tag to find the product's SKUs.
            productViewHolder.buyButton.setTag(homeListBean);
            productViewHolder.buyButton.setOnClickListener(buyListener);
        }
    }

    /**
     * Looks up each child view once when a row is inflated, so binding only sets values.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView finalPrice;
        TextView vipPrice;
        TextView soldCount;
        TextView buyButton;
        TextView productName;
        TextView subtitle;
        View bottomLine;

        ProductViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.ivItem);
            finalPrice = (TextView) itemView.findViewById(R.id.tvFinalPrice);
            vipPrice = (TextView) itemView.findViewById(R.id.tvVIPPrice);
            soldCount = (TextView) itemView.findViewById(R.id.tvSold);
            buyButton = (TextView) itemView.findViewById(R.id.tvBuy);
            productName = (TextView) itemView.findViewById(R.id.tvProductName);
            bottomLine = itemView.findViewById(R.id.bottomLine);
        }
    }

    @ColorRes
    @Override
    protected int footColorHandler() {
        return android.R.color.transparent;
    }


    /**
     * Shows loading before the request; AddToCartCallback.onFinish hides it using the same
     * context, so both steps apply only when that context is a BaseActivity.
     */
    final void addToCart(Context context, String id, int amount) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).helper.showLoading();
        }
        ApiRequests.addToCart(context, id, amount, new AddToCartCallback(this, context));
    }
}
