/*
 * Routes taps on the keypad grid to the password display. Positions 0-8 and 10 append that key's
 * "name" value from the binder's key list, position 11 removes the last entry, and position 9 or
 * any higher position is ignored.
 */
package com.gartavel.shop.module.pay.keypad;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * 虚拟键盘按键点击监听
 */
class PayItemClickListener implements AdapterView.OnItemClickListener {
    final KeyboardPasswordBinder controller;

    PayItemClickListener(KeyboardPasswordBinder controller) {
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 0-9按钮
        if (position < 11 && position != 9) {
            // The label is read from the binder's keys at the same grid position, so that list's
            // order must match the grid's.
            controller.passwordView.addDigit(controller.keys.get(position).get("name"));
            // 删除按钮
        } else if (position == 11) {
            controller.passwordView.deleteLast();
        }
    }
}
