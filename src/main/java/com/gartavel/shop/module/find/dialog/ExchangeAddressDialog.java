/*
 * Builds a fixed-size form dialog that shows a prize caption and collects a name, phone number and
 * address for one exchange id. The constructor inflates the layout and wires the submit button.
 * The submit listener checks the fields and posts them, and the response callback notifies the
 * confirm listener and closes the dialog when the reply reports success. The helper classes read
 * and write the package-private fields here, so setListener has to be called before a submit can
 * succeed.
 */
package com.gartavel.shop.module.find.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.shop.R;
import com.gartavel.shop.base.dialog.StringHolder;
import com.gartavel.shop.view.CustomDialog;
import com.gartavel.utils.DisplayUtils;

public class ExchangeAddressDialog {

    Context context;
    CustomDialog dialog;

    ExchangeAddressConfirmListener listener;

    /**
     * Sent unchanged with the form values, so the server reply is tied to this exchange record.
     */
    String exchangeId;

    private String prizeName;

    /**
     * These inputs are assigned in buildDialog and are read by the submit listener at click time.
     */
    EditText nameInput;
    EditText telInput;
    EditText addressInput;

    public ExchangeAddressDialog(Context context, String prizeName, String exchangeId) {
        this.context = context;
        this.prizeName = prizeName;
        this.exchangeId = exchangeId;
        buildDialog();
    }

    protected void buildDialog() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_exchange_redbeanprize_address_dialog, null, false);
        this.dialog = new CustomDialog(context, contentView, R.style.dialog);
        // Converted from dp, so the form measures 315 by 298 dp at any screen density; the params
        // are passed together with the view to setContentView.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DisplayUtils.dpToPx(context, 315), DisplayUtils.dpToPx(context, 298));
        dialog.setContentView(contentView, layoutParams);

        TextView prize = (TextView) contentView.findViewById(R.id.layout_exchange_redbeanprize_address_dialog_prize);
        nameInput = (EditText) contentView.findViewById(R.id.layout_exchange_redbeanprize_address_dialog_name);
        telInput = (EditText) contentView.findViewById(R.id.layout_exchange_redbeanprize_address_dialog_tel);
        addressInput = (EditText) contentView.findViewById(R.id.layout_exchange_redbeanprize_address_dialog_address);
        TextView submit = (TextView) contentView.findViewById(R.id.layout_exchange_redbeanprize_address_dialog_but);

        // The prize name is appended after a fixed caption; a null name is concatenated as the
        // text "null".
        prize.setText("奖品 " + prizeName);

        submit.setOnClickListener(submitClickListener);
    }

    public void setListener(ExchangeAddressConfirmListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * buildDialog attaches it, even though it is declared further down.
     */
    protected View.OnClickListener submitClickListener = new ExchangeAddressSubmitClickListener(this);

    /**
     * One shared instance, bound to this dialog, receives the reply for every submit.
     */
    ResponseCallback submitCallback = new ExchangeAddressSubmitCallback(this);

    protected View.OnClickListener closeClickListener = new ExchangeAddressCloseClickListener(this);


    public interface ExchangeAddressConfirmListener {
        void onConfirm();
    }

    public interface ExchangeAddressItemClickListener {
        void onItemClick(View itemView, int position, StringHolder holder);
    }
}
