/*
 * Lets the user pick one of a product's SKUs and a quantity in a popup that slides up from the
 * bottom. onCreatePopup finds the views and attaches the close, content and confirm listeners.
 * setProductInfo then builds one chip per SKU and preselects the first. Separate listener classes
 * handle chip taps, confirm and close, and they read and write the package-visible productInfo,
 * selectedSkuId, buyNow, quantityView and listener fields. On confirm, the selected id, the
 * stepper's count and buyNow go to OnSkuSelectedListener.
 */
package com.gartavel.shop.module.detail.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartavel.imageloader.util.ImageLoadHelper;
import com.gartavel.shop.R;
import com.gartavel.shop.module.account.prefs.UserPrefs;
import com.gartavel.shop.module.detail.bean.ProductInfoBean;
import com.gartavel.shop.module.detail.bean.ProductSkuBean;
import com.gartavel.shop.view.AutoWrapLineLayout;
import com.gartavel.shop.view.popwindow.BasePopup;
import com.gartavel.shop.view.popwindow.PopAnimation;
import com.gartavel.shop.view.popwindow.PopupPanel;

import java.util.List;

public class ProductSkuPopup extends BasePopup {
    private TextView priceView;
    private TextView stockView;
    private TextView attrView;
    private ImageView productImage;

    private LinearLayout attrContainer;
    private TextView finishView;
    private ImageView closeButton;
    private View contentLayout;
    SubPlusTextView quantityView;
    private LinearLayout bottomLayout;

    ProductInfoBean productInfo;
    OnSkuSelectedListener listener;
    /**
     * An empty value means no SKU is chosen, and the confirm listener will not proceed while it
     * stays empty.
     */
    String selectedSkuId = "";
    /**
     * Only stored here, then passed unchanged to onSkuSelected.
     */
    boolean buyNow = false;

    public ProductSkuPopup(Context context, View contentView) {
        super(context, R.layout.popwindow_product_poa, contentView);
    }

    public void setOnSkuSelectedListener(OnSkuSelectedListener listener) {
        this.listener = listener;
    }

    public void setBuyNow(boolean buyNow) {
        this.buyNow = buyNow;
    }

    @Override
    protected void onConfigure(PopupPanel.PopupBuilder builder) {
        // Configures the builder that BasePopup supplies: a short animation duration, a
        // translucent black backdrop, clickable set to true, and the slide-from-bottom animation.
        builder.setDuration(context.getResources().getInteger(R.integer.transcation_anim_duration_short))
                .setBackgroundColor(context.getResources().getColor(R.color.common_translucence_black_60))
                .setClickable(true)
                .setAnimation(PopAnimation.POP_FROM_BOTTOM);
    }

    @Override
    protected void onCreatePopup(PopupPanel contentView) {
        priceView = (TextView) contentView.findViewById(R.id.tvPrice);
        stockView = (TextView) contentView.findViewById(R.id.tvStock);
        attrView = (TextView) contentView.findViewById(R.id.tvSkus);
        finishView = (TextView) contentView.findViewById(R.id.tvPoaFinish);

        productImage = (ImageView) contentView.findViewById(R.id.ivProduct);
        closeButton = (ImageView) contentView.findViewById(R.id.ivClose);
        contentLayout = contentView.findViewById(R.id.layoutContent);
        quantityView = (SubPlusTextView) contentView.findViewById(R.id.spQuantity);

        bottomLayout = (LinearLayout) contentView.findViewById(R.id.layoutBottom);

        // Both stepper buttons get the same width from this dimension.
        final int width = (int) context.getResources().getDimension(R.dimen.poa_plus_sub_width);
        quantityView.setItemWidth(width);

        attrContainer = (LinearLayout) contentView.findViewById(R.id.layoutAttrContainer);

        closeButton.setOnClickListener(new ProductSkuCloseListener(this));
        contentLayout.setOnClickListener(new ProductSkuContentClickListener(this));
        finishView.setOnClickListener(new ProductSkuConfirmListener(this));
    }

    /**
     * Depends on the views from onCreatePopup already existing, because renderSkus and bindSku
     * write to them directly.
     */
    public void setProductInfo(ProductInfoBean productInfo) {
        this.productInfo = productInfo;
        renderSkus(productInfo.productSkus);
    }

    public void showPopup() {
        show();
    }

    private void renderSkus(List<ProductSkuBean> skus) {
        // Each call inflates a new attribute block with its own chip layout and appends that block
        // to attrContainer.
        View containerView = View.inflate(context, R.layout.item_product_attr, null);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        AutoWrapLineLayout skuLayout = (AutoWrapLineLayout) containerView.findViewById(R.id.mlflWords);
        skuLayout.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < skus.size(); i++) {
            ProductSkuBean sku = skus.get(i);
            View child = View.inflate(context, R.layout.item_product_attr_child, null);
            TextView nameView = (TextView) child.findViewById(R.id.tvName);
            nameView.setText(sku.title);
            // The first SKU is preselected: its details are shown and its id is stored, so confirm
            // works without a tap. An empty list selects nothing and leaves selectedSkuId as it
            // was.
            if (i == 0) {
                bindSku(sku);
                child.setSelected(true);
                selectedSkuId = sku.id;
            }
            child.setTag(sku);
            // Each chip's listener is bound to this layout, so a tap can clear the selection on
            // its sibling chips.
            child.setOnClickListener(new ProductSkuChildClickListener(this, skuLayout));
            skuLayout.addView(child, params);
        }
        attrContainer.addView(containerView, containerParams);
    }

    /**
     * Package-visible so the chip listener can refresh the header for the tapped SKU.
     */
    void bindSku(ProductSkuBean sku) {
        ImageLoadHelper.loadWithThreeResources(context, sku.image_url, productImage,
                R.drawable.ic_loading, R.drawable.ic_loading, R.drawable.ic_loading);
        // The regular price is written first and replaced with discount_price when the stored user
        // is a member. For example, price 99 and discount 89 show ￥89 to a member and ￥99 to
        // anyone else.
        priceView.setText("￥" + sku.price);
        boolean isMember = new UserPrefs(context).getUser().is_membership;
        if (isMember) {
            priceView.setText("￥" + sku.discount_price);
        }
        stockView.setText("库存" + sku.stock + "件");
        attrView.setText("属性：" + sku.title);
    }

    public interface OnSkuSelectedListener {
        /**
         * When called from the confirm listener, skuId is non-empty and count comes from the
         * stepper's displayed text.
         */
        void onSkuSelected(String skuId, int count, boolean buyNow);
    }
}
