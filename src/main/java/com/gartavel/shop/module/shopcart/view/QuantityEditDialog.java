/*
 * Centered dialog for typing a cart item quantity. The constructor builds the view and wires the
 * OK, cancel and show handlers. showCartItem then supplies the item and the confirm listener. It
 * must run before OK is pressed, because QuantityConfirmClickListener reads the item's limits and
 * cartId and calls that listener.
 */
package com.gartavel.shop.module.shopcart.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.gartavel.shop.R;
import com.gartavel.shop.module.shopcart.bean.AddShopcartResult;

public class QuantityEditDialog extends Dialog {

    AddShopcartResult cartItem;
    EditText quantityEdit;
    OnQuantityConfirmListener confirmListener;


    public QuantityEditDialog(Context context) {
        // Uses the CustomProgressDialog style by default.
        this(context, R.style.CustomProgressDialog);
    }


    public QuantityEditDialog(Context context, int theme) {
        super(context, theme);
        initView();
    }

    private void initView() {
        Context context = getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // The decor view is passed only so that the root's layout params are resolved.
        // attachToRoot is false, and setContentView attaches the view.
        View view = inflater.inflate(R.layout.layout_shopcart_quantity_dialog, (ViewGroup) getWindow().getDecorView(), false);
        quantityEdit = (EditText) view.findViewById(R.id.etQuantity);
        TextView ok = (TextView) view.findViewById(R.id.tvOk);
        TextView cancel = (TextView) view.findViewById(R.id.tvCancel);

        setContentView(view);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        setCanceledOnTouchOutside(false);
        ok.setOnClickListener(new QuantityConfirmClickListener(this));
        cancel.setOnClickListener(new QuantityCancelClickListener(this));
        setOnShowListener(new QuantityDialogShowListener(this));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    public void showCartItem(AddShopcartResult item, OnQuantityConfirmListener confirmListener) {
        this.cartItem = item;
        this.confirmListener = confirmListener;
        quantityEdit.setText(String.valueOf(item.amount));
        // Moves the cursor to the end of the prefilled amount.
        quantityEdit.setSelection(quantityEdit.getText().length());

    }

    public QuantityEditDialog setLoadingMessage(String message) {
        // When the content view has no such TextView, nothing changes. The dialog is returned
        // either way, for chaining.
        TextView view = (TextView) findViewById(R.id.tv_loadingmsg);
        if (view != null) {
            view.setText(message);
        }
        return this;
    }

    public interface OnQuantityConfirmListener {
        void onConfirm(String cartId, int quantity, AddShopcartResult item);
    }
}
