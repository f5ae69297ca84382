/*
 * Confirmation dialog that shows a withdrawal amount and its service charge in a CustomDialog,
 * with OK and Cancel rows that report to a ConfirmListener. The constructor inflates and wires the
 * view at once, so show() can be called as soon as the object is built. setListener has to be
 * called before either row is clicked, because both handlers call the listener directly and then
 * dismiss the dialog.
 */
package com.gartavel.shop.module.wallet.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartavel.shop.R;
import com.gartavel.shop.base.dialog.StringHolder;
import com.gartavel.shop.module.pay.view.PayPopupWindow;
import com.gartavel.shop.view.CustomDialog;

public class ConfirmWithdrawDialog {
    protected Context context;
    protected CustomDialog dialog;

    protected TextView tvCancel, tvOk;

    protected LinearLayout llCancel, llOk;

    protected TextView amountText, serviceChargeText;

    private double amount;
    private PayPopupWindow payView;

    public ConfirmWithdrawDialog(Context context, double amount) {
        this.context = context;
        this.amount = amount;
        initView();
    }

    /**
     * Builds the CustomDialog around the inflated layout, looks up its views, fills in the two
     * amount texts and attaches the row click handlers.
     */
    protected void initView() {
        View mView = LayoutInflater.from(context).inflate(R.layout.layout_with_confirm_dialog, null, false);


        dialog = new CustomDialog(context, mView, R.style.dialog);
        tvCancel = (TextView) mView.findViewById(R.id.tvCancel);
        tvOk = (TextView) mView.findViewById(R.id.tvOk);
        llCancel = (LinearLayout) mView.findViewById(R.id.llCancel);
        llOk = (LinearLayout) mView.findViewById(R.id.llOk);
        amountText = (TextView) mView.findViewById(R.id.dialog_cash_withdrawal_amount);
        serviceChargeText = (TextView) mView.findViewById(R.id.dialog_cash_service_charge_amount);

        // Amounts use Java's default double-to-string form, so an amount of 100 shows as "100.0".
        amountText.setText(amount + "");
        // service charge is 2% of the amount
        serviceChargeText.setText((amount * 0.02) + "");

        llOk.setOnClickListener(okClickListener);
        llCancel.setOnClickListener(cancelClickListener);
    }

    /**
     * Null until setListener is called; read by both row handlers.
     */
    ConfirmListener listener;

    /**
     * Field initializers run before the constructor body, so both handlers already exist when
     * initView attaches them.
     */
    protected View.OnClickListener okClickListener = new ConfirmOkListener(this);
    protected View.OnClickListener cancelClickListener = new ConfirmCancelListener(this);

    public void show() {
        dialog.show();
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

    public interface ItemSelectListener {
        void onSelect(View itemView, int position, StringHolder item);
    }
}
