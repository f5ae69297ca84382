package com.gartavel.shop.module.pay.keypad;

import android.content.Context;

import com.gartavel.shop.module.pay.view.PasswordView;
import com.gartavel.shop.module.pay.view.VirtualKeyboardView;

import java.util.ArrayList;
import java.util.Map;

/**
 * Links a virtual keyboard to a six-box password view: key taps add or remove digits through
 * PayItemClickListener.
 */
public class KeyboardPasswordBinder {
    Context context;
    PasswordView passwordView;
    /**
     * The keyboard's own key list; each map holds the key text under "name".
     */
    ArrayList<Map<String, String>> keys;

    public KeyboardPasswordBinder(Context context) {
        this.context = context;
    }

    public void bind(VirtualKeyboardView keyboardView, PasswordView passwordView) {
        this.passwordView = passwordView;
        this.keys = keyboardView.getKeyList();
        keyboardView.getKeyGrid().setOnItemClickListener(new PayItemClickListener(this));
    }
}
