/*
 * Vertical list of payment method rows built from a list of PaymentMethod objects.
 * setPaymentMethods inflates one row per method, keys its select icon and row by the method's
 * code, and tags the clickable area with the method itself. PaymentSelectClickListener then writes
 * selectedCode, calls the listener and asks updateSelection to redraw the icons. validateSelection
 * is the check callers use before paying, and it shows a toast when nothing is chosen.
 */
package com.gartavel.shop.module.shopcart.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartavel.shop.R;
import com.gartavel.shop.module.shopcart.bean.PaymentMethod;
import com.gartavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class PaymentLayout extends LinearLayout {
    /**
     * Select icon for each payment code, which also records the codes currently offered. When a
     * code repeats, only its last row's icon is kept.
     */
    private HashMap<String, ImageView> selectIcons = new HashMap<>();
    private HashMap<String, View> itemViews = new HashMap<>();
    /**
     * Code of the chosen method, or empty for none; PaymentSelectClickListener writes it directly.
     */
    String selectedCode = "";
    OnPaymentSelectedListener listener;

    private View.OnClickListener noopClickListener = new PaymentNoopClickListener(this);
    private View.OnClickListener itemClickListener = new PaymentSelectClickListener(this);

    public PaymentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    private void initLayout() {
        setOrientation(VERTICAL);
    }

    public String getSelectedCode() {
        return selectedCode;
    }

    public void setOnPaymentSelectedListener(OnPaymentSelectedListener listener) {
        this.listener = listener;
    }

    public void setPaymentMethods(ArrayList<PaymentMethod> paymentMethods) {
        selectIcons.clear();
        removeAllViews();

        // The layout is made visible even when the list is null or empty.
        setVisibility(VISIBLE);

        // When no method is marked selected, selectedCode keeps its earlier value if that code is
        // still offered, and becomes "" otherwise. When several are, the last one wins.
        if (paymentMethods != null && paymentMethods.size() > 0) {
            itemViews.clear();
            for (PaymentMethod pm : paymentMethods) {
                View root = View.inflate(getContext(), R.layout.item_shopcart_payment_method, null);
                View rlPayment = root.findViewById(R.id.rlPaymentWay);
                ImageView ivSelect = (ImageView) root.findViewById(R.id.ivSelect);
                ImageView ivIcon = (ImageView) root.findViewById(R.id.ivIcon);
                TextView tvName = (TextView) root.findViewById(R.id.tvPaymentName);
                TextView tvDescribe = (TextView) root.findViewById(R.id.tvPaymentDes);

                ivSelect.setSelected(pm.selected);
                if (pm.selected) {
                    selectedCode = pm.code;
                }
                tvName.setText(pm.name);
                tvDescribe.setText(pm.description);
                ivIcon.setImageResource(pm.payIcon);

                // The tag carries the PaymentMethod to the click listener.
                rlPayment.setTag(pm);
                rlPayment.setOnClickListener(itemClickListener);
                selectIcons.put(pm.code, ivSelect);
                itemViews.put(pm.code, root);

                addView(root);
            }
        }
        // selectIcons holds exactly the codes just added, so a null or empty list always ends with
        // no selection.
        if (!selectIcons.containsKey(selectedCode)) {
            selectedCode = "";
        }
    }

    public void updateSelection() {
        // Exactly the icon whose code matches selectedCode is selected. With an empty selectedCode
        // every icon is cleared, unless some method has an empty code.
        for (String key : selectIcons.keySet()) {
            if (key != null && key.equals(selectedCode))
                selectIcons.get(key).setSelected(true);
            else
                selectIcons.get(key).setSelected(false);
        }
    }

    // return true if one payment method is selected
    public boolean validateSelection() {
        // Both a null and an empty selectedCode count as unselected.
        if (TextUtils.isEmpty(selectedCode)) {
            ToastUtils.showLongToast("请选择支付方式");
            return false;
        }

        return true;
    }


    public interface OnPaymentSelectedListener {
        void onPaymentSelected(PaymentMethod paymentMethod);
    }
}
