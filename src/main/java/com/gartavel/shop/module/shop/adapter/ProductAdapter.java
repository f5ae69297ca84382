/*
 * Grid adapter for the hot-product section: each cell shows a product image, a title and two price
 * lines, which swap roles depending on whether the stored user has membership. Binding tags the
 * item view with the HomeListBean and the image, and the add-cart button with the bean, then
 * attaches two shared listeners. ProductAddCartClickListener calls back into addToCart, which
 * shows the activity's loading indicator and sends the request; AddCartCallback hides the
 * indicator when the request finishes.
 */
package com.gartavel.shop.module.shop.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartavel.imageloader.util.ImageLoadHelper;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.account.bean.UserBean;
import com.gartavel.shop.module.account.prefs.UserPrefs;
import com.gartavel.shop.module.home.bean.HomeListBean;
import com.gartavel.http.api.ApiRequests;
import com.gartavel.utils.DisplayUtils;
import com.gartavel.utils.MiscUtils;
import com.shop.view.urecyclerview.UDividerItem;
import com.shop.view.urecyclerview.URecyclerAdapter;

public class ProductAdapter extends URecyclerAdapter<HomeListBean> {

    /**
     * Pixel value of R.dimen.dp_5, set by the constructor and applied only on the left and right
     * in dividerHandler.
     */
    private int padding = 0;

    /**
     * Package-visible so that the click listeners can start screens with it.
     */
    Context context;

    public ProductAdapter(Context context) {
        this.context = context;
        padding = (int) context.getResources().getDimension(R.dimen.dp_5);
    }

    @Override
    public UDividerItem dividerHandler(int dp, int position, int viewType, int fillViewType) {
        UDividerItem itemDivider = super.dividerHandler(dp, position, viewType, fillViewType);
        // Horizontal spacing only: left and right get dp_5, top and bottom get zero.
        itemDivider.dividerRect = new Rect(padding, 0, padding, 0);
        itemDivider.dividerType = 2;
        return itemDivider;
    }

    @Override
    public void clear() {
        if (mDatas != null) mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getAdapterItemCount() {
        return mDatas.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_index_hot_product, parent, false);
        v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ProductViewHolder(v);
    }

    @Override
    public void onBindRecyclerViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProductViewHolder) {
            ProductViewHolder productViewHolder = (ProductViewHolder) holder;
            final HomeListBean homeListBean = mDatas.get(position);
            DisplayUtils.getScreenWidth(context);
            // The user is read from preferences on every bind, so a change in membership shows
            // once the cells are bound again.
            UserPrefs prefs = new UserPrefs(context);
            UserBean userBean = prefs.getUser();

            ImageLoadHelper.loadWithPlaceholder(context, MiscUtils.toViewUrl(homeListBean.image_url), productViewHolder.productImage, R.drawable.ic_loading);
            productViewHolder.productNameText.setText(homeListBean.title);
            // Non-member default: the small line advertises the member price and the main line
            // shows the regular price. For example, price 100 and discount_price 80 give "会员价￥80"
            // and "￥100".
            productViewHolder.vipPriceText.setText("会员价￥"+homeListBean.discount_price);
            productViewHolder.finalPriceText.setText("￥"+homeListBean.price);
            // Members see the values swapped. With the same numbers, "原价￥100" is struck through
            // and "￥80" becomes the main price; the strike flag is ORed onto the existing paint
            // flags.
            if(userBean.is_membership){
                productViewHolder.vipPriceText.setText("原价￥"+homeListBean.price);
                productViewHolder.finalPriceText.setText("￥"+homeListBean.discount_price);
                productViewHolder.vipPriceText.setPaintFlags(productViewHolder.vipPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            // The row tags follow the same scheme as MallAdapter: the image view is stored under
            // R.id.ivItem and the bean as the plain tag, which ProductItemClickListener reads
            // back.
            productViewHolder.itemView.setTag(R.id.ivItem, productViewHolder.productImage);
            productViewHolder.itemView.setTag(homeListBean);
            productViewHolder.itemView.setOnClickListener(itemClickListener);
            // The button carries its own bean tag because ProductAddCartClickListener reads the
            // tag of the clicked button, not of the row.
            productViewHolder.addCartButton.setTag(homeListBean);
            productViewHolder.addCartButton.setOnClickListener(addCartClickListener);
        }

    }

    class ProductViewHolder extends RecyclerView.ViewHolder {

        ImageView productImage;
        ImageView addCartButton;
        TextView productNameText;
        TextView vipPriceText;
        TextView finalPriceText;
        TextView tagText;

        ProductViewHolder(View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.ivItem);
            addCartButton = itemView.findViewById(R.id.ivAddCart);

            finalPriceText = itemView.findViewById(R.id.tvFinalPrice);
            vipPriceText = itemView.findViewById(R.id.tvVIPPrice);
            productNameText = itemView.findViewById(R.id.tvProductName);

        }
    }

    public class PlaceholderBean {
    }

    /**
     * Field initialisers run before the constructor body, so both listeners exist before any bind.
     * Each listener holds this adapter so it can reach context and addToCart.
     */
    private View.OnClickListener addCartClickListener = new ProductAddCartClickListener(this);
    private View.OnClickListener itemClickListener = new ProductItemClickListener(this);

    /**
     * Shows the loading indicator only for a BaseActivity context, then sends the add request.
     * AddCartCallback gets the same context so that its onFinish can hide the indicator on that
     * activity.
     */
    final void addToCart(Context context, String productSkuId, int quantity) {
        if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
            activity.helper.showLoading();
        }
        ApiRequests.addToCart(context, productSkuId, quantity, new AddCartCallback(this, context));
    }
}
