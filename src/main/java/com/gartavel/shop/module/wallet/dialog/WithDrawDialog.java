/*
 * Amount-entry dialog that starts a WeChat wallet withdrawal. The constructor creates the loading
 * helper and builds an AlertDialog around the inflated layout. OK checks the typed amount and
 * opens a PayPopupWindow for the password; completing it sends the request, and a successful
 * request dismisses the dialog. The amount, context, payView and presenter fields are shared with
 * the listener classes, and every dismissal is forwarded to dismissCallback when one is set.
 */
package com.gartavel.shop.module.wallet.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.shop.R;
import com.gartavel.shop.base.dialog.CommonDialog;
import com.gartavel.shop.base.dialog.StringHolder;
import com.gartavel.shop.base.dialog2.LoadingDialogHelper;
import com.gartavel.shop.module.pay.view.PayPopupWindow;

import java.util.ArrayList;

public class WithDrawDialog {
    protected Context context;
    protected AlertDialog dialog;

    protected TextView tvCancel, tvOk;

    protected LinearLayout llCancel, llOk;

    protected LoadingDialogHelper presenter;

    EditText inputEditText;

    /**
     * Set by WithDrawOkListener before the pay view opens, and read by PayDialogListener when it
     * sends the request.
     */
    double amount;

    /**
     * Optional; while it is null, dismissal is not reported anywhere.
     */
    CommonDialog.DialogCallback dismissCallback;
    PayPopupWindow payView;

    public WithDrawDialog(Context context) {
        this.context = context;
        presenter = new LoadingDialogHelper(context);
        initView();
    }

    protected void initView() {
        View mView = LayoutInflater.from(context).inflate(R.layout.layout_with_draw_dialog, null, false);
        AlertDialog.Builder build=new AlertDialog.Builder(context);
        build.setView(mView);
        tvCancel = (TextView) mView.findViewById(R.id.tvCancel);
        tvOk = (TextView) mView.findViewById(R.id.tvOk);
        llCancel = (LinearLayout) mView.findViewById(R.id.llCancel);
        llOk = (LinearLayout) mView.findViewById(R.id.llOk);
        inputEditText = (EditText) mView.findViewById(R.id.etMessage);


        dialog=build.create();
        // Routing every dismissal through one listener means cancel, success and any other close
        // all reach dismissCallback.
        dialog.setOnDismissListener(new WithDrawDismissListener(this));

        llOk.setVisibility(View.VISIBLE);
        llOk.setOnClickListener(submitListener);
        llCancel.setVisibility(View.VISIBLE);
        llCancel.setOnClickListener(cancelListener);
    }
    /**
     * Field initializers run before the constructor body, so these listeners exist when initView
     * attaches them.
     */
    protected View.OnClickListener submitListener = new WithDrawOkListener(this);

    private PayPopupWindow.PayPopupListener payCallback = new PayDialogListener(this);

    /**
     * The context has to be an Activity because PayPopupWindow is built from one. The popup is
     * anchored to the layoutRoot view found under llOk and shown at the bottom centre.
     * WithDrawOkListener passes null as the list, and it goes straight to setPasswordInfo.
     */
    final void showPayView(ArrayList<String> list, String amount) {
        payView = new PayPopupWindow((Activity) context);
        payView.setPasswordInfo(0, "", amount + "", list);
        payView.setListener(payCallback);
        payView.showAtLocation((View) llOk.findViewById(R.id.layoutRoot), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    protected View.OnClickListener cancelListener = new WithDrawCancelListener(this);

    ResponseCallback<String> requestCallback = new WithDrawDialogRequestCallback(this);



    public void show() {
        dialog.show();
    }


    public interface DismissListener {
        void onDismiss();
    }
    public interface PayItemClickListener {
        void onPayItemClick(View view, int position, StringHolder item);
    }
}
