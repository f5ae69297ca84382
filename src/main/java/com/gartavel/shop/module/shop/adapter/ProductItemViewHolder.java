/*
 * View holder for a full-width product row in the shop home list, built by the static create
 * method and filled by bindData. bindData shows the title and image, chooses the two price lines
 * by the stored user's membership, then tags the buy button and the row with the HomeListBean and
 * attaches two listeners built from this holder. addToCart shows the activity's loading indicator
 * before it sends the cart request, with a callback that receives this holder and the context.
 */
package com.gartavel.shop.module.shop.adapter;

import android.content.Context;
import android.graphics.Paint;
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
import com.gartavel.shop.module.detail.bean.ProductPlatformBean;
import com.gartavel.shop.module.home.bean.HomeListBean;
import com.shop.view.urecyclerview.URecyclerAdapter;

public class ProductItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Set on each bindData call to the adapter doing the binding.
     */
    public URecyclerAdapter adapter;

    public ImageView image;
    public TextView topTagText;
    public TextView finalPriceText;
    public TextView vipPriceText;
    public TextView productNameText;
    public TextView buyButton;
    public View bottomLine;

    public static RecyclerView.ViewHolder create(Context context, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_index_item, parent, false);
        // WRAP_CONTENT in both directions replaces the params from inflation, so the row is sized
        // by its own layout.
        v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ProductItemViewHolder(v);
    }

    ProductItemViewHolder(View itemView) {
        super(itemView);

        image = itemView.findViewById(R.id.ivItem);
        finalPriceText = itemView.findViewById(R.id.tvFinalPrice);
        vipPriceText = itemView.findViewById(R.id.tvVIPPrice);
        buyButton = itemView.findViewById(R.id.tvBuy);

        productNameText = itemView.findViewById(R.id.tvProductName);

        bottomLine = itemView.findViewById(R.id.bottomLine);
    }

    LoadingCallback loadingCallback;

    public void setLoadingCallback(LoadingCallback loadingCallback) {
        this.loadingCallback = loadingCallback;
    }

    /**
     * Must run on every bind, because it re-sets the tags and listeners and reads the user from
     * preferences again each time.
     */
    public void bindData(Context context, URecyclerAdapter adapter, HomeListBean homeListBean) {
        this.adapter = adapter;
        productNameText.setText(homeListBean.title);

        UserPrefs prefs = new UserPrefs(context);
        UserBean userBean = prefs.getUser();

        // Members see the original price struck through and the discount as the main price. For
        // example, price 120 and discount_price 99 show "原价￥120" crossed out and "￥99", while
        // non-members see "会员价￥99" and "￥120".
        if (userBean.is_membership) {
            vipPriceText.setText("原价￥" + homeListBean.price);
            finalPriceText.setText("￥" + homeListBean.discount_price);
            vipPriceText.setPaintFlags(vipPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            vipPriceText.setText("会员价￥" + homeListBean.discount_price);
            finalPriceText.setText("￥" + homeListBean.price);
        }

        if (homeListBean.productPlatforms != null && homeListBean.productPlatforms.size() > 0) {
            ProductPlatformBean productPlatform = homeListBean.productPlatforms.get(0);
        }

        ImageLoadHelper.loadWithPlaceholder(context, homeListBean.image_url, image, R.drawable.ic_loading);

        // The buy button and the row both carry the bean as their tag, so each listener can read
        // the product from whichever view was clicked.
        buyButton.setTag(homeListBean);
        buyButton.setOnClickListener(buyClickListener);

        // The image view goes under the R.id.ivItem key, the same key the grid adapters in this
        // package use.
        itemView.setTag(R.id.ivItem, image);
        itemView.setTag(homeListBean);
        itemView.setOnClickListener(itemClickListener);
    }

    /**
     * Created once per holder as field initialisers and reused across rebinds; each listener is
     * given this holder.
     */
    private View.OnClickListener buyClickListener = new SkuClickListener(this);
    private View.OnClickListener itemClickListener = new ProductClickListener(this);

    /**
     * Shows the loading indicator only when the context is a BaseActivity, then starts the
     * request. The callback gets the same context so it can reach that activity again.
     */
    void addToCart(Context context, String productSkuId, int quantity) {
        if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
            activity.helper.showLoading();
        }
        ApiRequests.addToCart(context, productSkuId, quantity, new AddToCartCallback(this, context));
    }

    /**
     * Contract for showing and hiding a loading state; an instance can be handed in through
     * setLoadingCallback.
     */
    public interface LoadingCallback {
        void showLoading();

        void hideLoading();
    }

    /**
     * Reports a row click or a buy click together with the clicked view and the product id.
     */
    public interface ProductActionListener {
        void onItemClick(View v, String productId);

        void onBuyClick(View v, String productId);
    }
}
