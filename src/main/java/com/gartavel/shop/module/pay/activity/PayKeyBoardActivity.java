/*
 * Screen with one button that pops up a payment keyboard window. The button's listener calls
 * showPayKeyBoard, which builds a new PayPopupWindow on every call and shows it over the content
 * layout.
 */
package com.gartavel.shop.module.pay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.gartavel.shop.R;
import com.gartavel.shop.module.pay.view.PayPopupWindow;

public class PayKeyBoardActivity extends AppCompatActivity {
    /**
     * Starts this screen from the given context with a plain explicit intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PayKeyBoardActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_keyboard);

        Button withdrawals = (Button) findViewById(R.id.button);
        withdrawals.setOnClickListener(new ShowKeyboardListener(this));
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

    }

    public void showPayKeyBoard() {
        PayPopupWindow mPayPopupWindow = new PayPopupWindow(this);
        // The window is anchored at the bottom, centred horizontally, with zero offset.
        mPayPopupWindow.showAtLocation((View) findViewById(R.id.layoutContent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
