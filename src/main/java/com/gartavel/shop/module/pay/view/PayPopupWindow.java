/*
 * Popup that hosts a KeyboardPasswordView for entering a payment password. The constructor
 * inflates the content, routes password completion, cancel taps, back-layout taps and root taps to
 * small listener classes that keep a reference to this popup, and configures a full-width,
 * focusable window on a translucent dark background. Callers supply the texts and a key list
 * through setPasswordInfo and a PayPopupListener through setListener; onComplete hands back the
 * password together with that same list.
 */
package com.gartavel.shop.module.pay.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.gartavel.shop.R;

import java.util.List;

/**
 * 支付密码输入弹出框
 */
public class PayPopupWindow extends PopupWindow{

    private View contentView;
    private Activity activity;
    private KeyboardPasswordView keyboardView;
    /**
     * Package-private so the listener classes can read it. While it is null, completion and
     * backspace events are dropped.
     */
    PayPopupListener listener;
    /**
     * Stored only to be returned in onComplete. It stays null until setPasswordInfo is called.
     */
    List<String> keyList;

    public PayPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) this.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.layout_keyboard_enter_password, null);
        keyboardView = (KeyboardPasswordView) contentView.findViewById(R.id.pwd_view);
        View root = contentView.findViewById(R.id.layoutRoot);
        keyboardView.setPasswordListener(new PopupPasswordListener(this));
        keyboardView.getCancelButton().setOnClickListener(new PopupCancelListener(this));
        keyboardView.getKeyboard().getBackLayout().setVisibility(View.GONE);
        // The back layout starts GONE, so this handler reaches onBackspace only after the layout
        // is made visible again.
        keyboardView.getKeyboard().getBackLayout().setOnClickListener(new PopupBackspaceListener(this));
        // Any tap that reaches the root layout dismisses the popup.
        root.setOnClickListener(new PopupDismissListener(this));
        setContentView(contentView);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // A focusable popup receives key events, so the back key can dismiss it.
        setFocusable(true);
        setAnimationStyle(R.style.pop_add_ainm);
        // ARGB value: alpha 0x66 (102 of 255, about 40%) over black, which dims what lies behind
        // the content.
        ColorDrawable colorDrawable = new ColorDrawable(0x66000000);
        setBackgroundDrawable(colorDrawable);
    }

    /**
     * 设置界面内容
     * @param type      金额显示类型
     * @param title     标题文字
     * @param amount    金额
     */
    public void setPasswordInfo(int type, String title, String amount, List<String> keys){
        // Keeps the caller's list reference as it is and passes it back unchanged in onComplete.
        keyList = keys;
        keyboardView.setInfo(type, title, amount);
    }

    public void setListener(PayPopupListener listener){
        this.listener = listener;
    }

    /**
     * 弹出框回调
     */
    public interface PayPopupListener {
        /**
         * keys is the list given to setPasswordInfo, or null if that method was never called.
         */
        void onComplete(String password, List<String> keys);
        /**
         * Fired by taps on the keyboard's back layout.
         */
        void onBackspace();
    }
}
