/*
 * Compound view that inflates one layout holding the keypad, the six-box password display, a
 * cancel icon, a title and an amount text. The constructor connects keypad and display through a
 * KeyboardPasswordBinder, so key presses reach the display without help from callers. Callers fill
 * the texts with setInfo, register a completion callback with setPasswordListener, and reach the
 * keypad and cancel icon through getters to attach their own handlers.
 */
package com.gartavel.shop.module.pay.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartavel.shop.R;
import com.gartavel.shop.module.pay.keypad.KeyboardPasswordBinder;

public class KeyboardPasswordView extends RelativeLayout {

    /**
     * Values for setInfo's type. Only SHOW_AMOUNT is tested, so HIDE_AMOUNT and any other number
     * hide the amount.
     */
    public static final int SHOW_AMOUNT = 0;
    public static final int HIDE_AMOUNT = 1;
    Context context;
    private ImageView cancelButton;
    private TextView titleText;
    private TextView amountText;
    /**
     * Created and bound in the constructor, so it is ready as soon as the view exists.
     */
    public KeyboardPasswordBinder binder;
    public VirtualKeyboardView keyboard;
    public PasswordView passwordView;
    private View passLayout;

    public KeyboardPasswordView(Context context) {
        this(context, null);
    }

    public KeyboardPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflating with a null parent drops the layout root's own layout parameters; addView at
        // the end attaches it with this RelativeLayout's defaults.
        View view = View.inflate(context, R.layout.layout_keyboard_password_all, null);
        keyboard = (VirtualKeyboardView) view.findViewById(R.id.virtualKeyboardView);
        passwordView = (PasswordView) view.findViewById(R.id.passwordView);
        cancelButton = (ImageView) view.findViewById(R.id.img_cancel);
        titleText = (TextView) view.findViewById(R.id.tvKeyBoardTitle);
        amountText = (TextView) view.findViewById(R.id.tvPayAmount);
        passLayout = view.findViewById(R.id.linear_pass);
        // Gives the password area a do-nothing click handler, so taps on it are consumed there.
        passLayout.setOnClickListener(new KeyboardClickListener(this));
        binder = new KeyboardPasswordBinder(this.context);
        // Ties the keypad to the password display; all digit entry goes through the binder from
        // here on.
        binder.bind(keyboard, passwordView);
        addView(view);
    }


    /**
     * 设置界面内容
     * @param type      金额显示类型
     * @param title     标题文字
     * @param amount    金额
     */
    public void setInfo(int type, String title, String amount){
        // A null or empty title keeps whatever text the title view already shows, so an earlier
        // title stays in place.
        if(!TextUtils.isEmpty(title)){
            titleText.setText(title);
        }
        // For example, setInfo(SHOW_AMOUNT, "", "12.00") keeps the title and shows "12.00".
        // setInfo(HIDE_AMOUNT, ...) ignores the amount and uses GONE, which also frees the text's
        // layout space.
        if(type == SHOW_AMOUNT){
            amountText.setVisibility(View.VISIBLE);
            amountText.setText(amount);
        } else {
            amountText.setVisibility(View.GONE);
        }
    }

    /**
     * 密码输入监听
     */
    public void setPasswordListener(PasswordInputListener listener){
        // Each call adds one more watcher to the display's sixth box. Calling it twice makes both
        // listeners fire.
        passwordView.setPasswordListener(listener);
    }

    public VirtualKeyboardView getKeyboard(){
        return keyboard;
    }

    /**
     * Exposed so the host can decide what cancelling means; this view installs no handler on it.
     */
    public ImageView getCancelButton(){
        return cancelButton;
    }
}
