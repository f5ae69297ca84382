/*
 * Builds a fixed-size form dialog that shows a prize caption and collects a name, phone number and
 * address for one exchange id. It uses the same layout and flow as ExchangeAddressDialog, but its
 * submit listener posts through ApiRequests.submitRedAddress. The constructor inflates and wires
 * the form; the response callback calls the confirm listener and closes the dialog when the
 * reply's status is true. That callback uses the listener without a check, so setListener must
 * come first.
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

public class PrizeAddressDialog {

    Context context;
    CustomDialog dialog;

    PrizeAddressConfirmListener listener;

    /**
     * Posted with the form values so the server can match the address to this exchange record.
     */
    String exchangeId;

    private String prizeName;

    /**
     * Assigned in buildDialog and read by the submit listener when the button is tapped.
     */
    EditText nameInput;
    EditText telInput;
    EditText addressInput;

    public PrizeAddressDialog(Context context, String prizeName, String exchangeId) {
        this.context = context;
        this.prizeName = prizeName;
        this.exchangeId = exchangeId;
        buildDialog();
    }

    protected void buildDialog() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_exchange_redbeanprize_address_dialog, null, false);
        this.dialog = new CustomDialog(context, contentView, R.style.dialog);
        // The dp sizes are converted to pixels, giving a 315 by 298 dp form on any density.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DisplayUtils.dpToPx(context, 315), DisplayUtils.dpToPx(context, 298));
        dialog.setContentView(contentView, layoutParams);

        TextView prize = (TextView) contentView.findViewById(R.id.layout_exchange_redbeanprize_address_dialog_prize);
        nameInput = (EditText) contentView.findViewById(R.id.layout_exchange_redbeanprize_address_dialog_name);
        telInput = (EditText) contentView.findViewById(R.id.layout_exchange_redbeanprize_address_dialog_tel);
        addressInput = (EditText) contentView.findViewById(R.id.layout_exchange_redbeanprize_address_dialog_address);
        TextView submit = (TextView) contentView.findViewById(R.id.layout_exchange_redbeanprize_address_dialog_but);

        // A null prize name would show as the text "null" after the caption.
        prize.setText("奖品 " + prizeName);

        submit.setOnClickListener(submitClickListener);
    }

    public void setListener(PrizeAddressConfirmListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Declared after the constructor, but field initializers run before the constructor body, so
     * buildDialog attaches a non-null listener.
     */
    protected View.OnClickListener submitClickListener = new PrizeAddressSubmitClickListener(this);

    /**
     * Shared by every submit, so each reply is handled against this same dialog instance.
     */
    ResponseCallback submitCallback = new PrizeAddressSubmitCallback(this);

    protected View.OnClickListener closeClickListener = new PrizeAddressCloseClickListener(this);


    public interface PrizeAddressConfirmListener {
        void onConfirm();
    }

    public interface PrizeAddressItemClickListener {
        void onItemClick(View itemView, int position, StringHolder holder);
    }
}
