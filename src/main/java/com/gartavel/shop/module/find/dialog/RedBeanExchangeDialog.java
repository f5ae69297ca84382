/*
 * Asks the user to confirm spending a number of red beans, in a 235 by 140 dp dialog with cancel
 * and confirm buttons. Confirm sends the exchange id through signAtShop. The shared response
 * callback notifies the confirm listener and dismisses the dialog on a true status, and cancel
 * only dismisses it. The confirm listener must be registered before a successful reply comes back.
 */
package com.gartavel.shop.module.find.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.shop.R;
import com.gartavel.shop.view.CustomDialog;
import com.gartavel.utils.DisplayUtils;

public class RedBeanExchangeDialog {

    private int redBeanNum;

    Context context;
    CustomDialog dialog;

    RedBeanExchangeConfirmListener confirmListener;

    String exchangeId;

    public RedBeanExchangeDialog(Context context, int redBeanNum, String exchangeId) {
        this.context = context;
        this.redBeanNum = redBeanNum;
        this.exchangeId = exchangeId;
        buildDialog();
    }

    protected void buildDialog() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_exchange_redbeanprize_dialog, null, false);
        this.dialog = new CustomDialog(context, contentView, R.style.dialog);
        // The dp values are converted to pixels for the current density before sizing the content
        // view.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DisplayUtils.dpToPx(context, 235), DisplayUtils.dpToPx(context, 140));
        dialog.setContentView(contentView, layoutParams);

        TextView redBeanNums = (TextView) contentView.findViewById(R.id.layout_exchange_redbeanprize_dialog_red_bean_nums);
        TextView cancelBtn = (TextView) contentView.findViewById(R.id.layout_exchange_redbeanprize_dialog_cancel);
        TextView determineBtn = (TextView) contentView.findViewById(R.id.layout_exchange_redbeanprize_dialog_determine);

        // For example, a redBeanNum of 30 puts 30 between the two fixed text pieces of the
        // question.
        redBeanNums.setText("确定使用" + redBeanNum + "红豆兑换？");

        determineBtn.setOnClickListener(confirmClickListener);
        cancelBtn.setOnClickListener(cancelClickListener);
    }


    public void setConfirmListener(RedBeanExchangeConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Built by a field initializer, which runs before the constructor calls buildDialog, so a
     * non-null listener is attached.
     */
    protected View.OnClickListener confirmClickListener  = new RedBeanExchangeConfirmClickListener(this);

    /**
     * One callback bound to this dialog receives the result of each confirm request.
     */
    ResponseCallback responseCallback = new RedBeanExchangeResponseCallback(this);

    protected View.OnClickListener cancelClickListener = new RedBeanExchangeCancelClickListener(this);


    public interface RedBeanExchangeConfirmListener {
        void onConfirm();
    }

}
