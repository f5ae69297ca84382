/*
 * Minus/count/plus widget for one cart line. bindCartItem loads the amount and buy limits from the
 * item. The plus and minus listeners change quantity at once and send a ±1 request, and its
 * CartRequestCallback commits or rolls back the change. A click elsewhere on the widget opens
 * QuantityEditDialog when the widget is editable. quantity is the shown value and lastQuantity is
 * the rollback point, and the helper classes read and write these package-private fields directly.
 */
package com.gartavel.shop.module.shopcart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.shop.R;
import com.gartavel.shop.module.shopcart.bean.AddShopcartResult;
import com.gartavel.shop.view.ProgressWheel;

public class ShopCartSubPlusTextView extends LinearLayout {

    private LinearLayout plusLayout;
    private LinearLayout subLayout;
    private ProgressWheel loadingView;
    TextView countView;

    AddShopcartResult cartItem;
    OnQuantityChangeListener quantityListener;

    int minQuantity = 1;
    /**
     * Unbounded until setMaxQuantity or bindCartItem sets a limit.
     */
    int maxQuantity = Integer.MAX_VALUE;
    int quantity = 1;
    /**
     * Value restored when a request fails; it starts equal to quantity.
     */
    int lastQuantity = quantity;
    boolean editable = false;

    private OnClickListener rootClickListener = new EditQuantityClickListener(this);
    QuantityEditDialog.OnQuantityConfirmListener confirmHandler = new QuantityConfirmHandler(this);
    private OnClickListener plusClickListener = new PlusClickListener(this);
    private OnClickListener minusClickListener = new MinusClickListener(this);
    /**
     * One callback instance serves every plus and minus request from this widget.
     */
    ResponseCallback<AddShopcartResult> requestCallback = new CartRequestCallback(this);


    public ShopCartSubPlusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();

    }

    private void initViews() {

        // Inflates into this view itself, so the layout's children become this LinearLayout's
        // children.
        View view = View.inflate(getContext(), R.layout.layout_goods_sub_plus, this);
        setOrientation(LinearLayout.HORIZONTAL);
        plusLayout = (LinearLayout) view.findViewById(R.id.layoutPlus);
        subLayout = (LinearLayout) view.findViewById(R.id.layoutSub);
        loadingView = (ProgressWheel) view.findViewById(R.id.pwLoading);
        countView = (TextView) view.findViewById(R.id.tvCount);
        countView.setText(String.valueOf(quantity));

        updateButtonStates(quantity);

        plusLayout.setOnClickListener(plusClickListener);
        subLayout.setOnClickListener(minusClickListener);
        setOnClickListener(rootClickListener);
    }

    public void setButtonWidth(int width) {
        plusLayout.getLayoutParams().width = width;
        subLayout.getLayoutParams().width = width;
    }

    final void updateButtonStates(int quantity) {
        // Expects the first child of each button layout to be an ImageView. For example, with min
        // 1 and max 5, quantity 1 disables minus, 5 disables plus and 3 enables both. Only the
        // icons are disabled; the click listeners sit on the layouts, so PlusClickListener and
        // MinusClickListener check the limits themselves.
        if (quantity <= minQuantity) {
            ((ImageView) subLayout.getChildAt(0)).setImageResource(R.drawable.ic_minus_disabled);
            subLayout.getChildAt(0).setEnabled(false);
        } else {
            ((ImageView) subLayout.getChildAt(0)).setImageResource(R.drawable.ic_minus);
            subLayout.getChildAt(0).setEnabled(true);
        }

        if (quantity >= maxQuantity) {
            ((ImageView) plusLayout.getChildAt(0)).setImageResource(R.drawable.ic_plus_disabled);
            plusLayout.getChildAt(0).setEnabled(false);
        } else {
            ((ImageView) plusLayout.getChildAt(0)).setImageResource(R.drawable.ic_plus);
            plusLayout.getChildAt(0).setEnabled(true);
        }
    }

    /**
     * Button states are not refreshed here; they follow on the next setQuantity or bindCartItem.
     */
    public void setMinQuantity(int minQuantity) {
        this.minQuantity = minQuantity;
    }

    public void setMaxQuantity(int maxQuantity) {
        this.maxQuantity = maxQuantity;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
        countView.setText(String.valueOf(quantity));
        updateButtonStates(this.quantity);
    }

    public void setQuantityListener(OnQuantityChangeListener listener) {
        quantityListener = listener;
    }

    public void bindCartItem(AddShopcartResult item) {
        cartItem = item;
        showLoading(false);
        // Both values start equal, so no rollback is pending for the new item.
        lastQuantity = quantity = item.amount;
        countView.setText(String.valueOf(quantity));
        maxQuantity = item.buyMaxNums;
        minQuantity = item.buyMinNums;
        updateButtonStates(quantity);
    }

    void showLoading(boolean loading) {
        // INVISIBLE keeps the count's space, so the widget does not change width while loading.
        // Disabling the layouts blocks taps while a request is pending.
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        countView.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        subLayout.setEnabled(!loading);
        plusLayout.setEnabled(!loading);
    }

    public interface OnQuantityChangeListener {
        void onQuantityIncreased(String cartId, int quantity);

        void onQuantityDecreased(String cartId, int quantity);

        void onQuantityUpdated(String cartId, int quantity, AddShopcartResult item);
    }
}
