/*
 * Hosts the shopping cart as a ShoppingCartFragment in the fg_shopcontent container. initListener
 * builds the fragment from the intent's extras and commits it with commitNow, so it is attached
 * before the method returns. The other lifecycle overrides only call their super methods.
 */
package com.gartavel.shop.module.shopcart.activity;

import android.content.Context;
import android.content.Intent;

import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.shopcart.cart.ShoppingCartFragment;

public class ShopCartActivity  extends BaseActivity {
    ShoppingCartFragment shopCartFragment;

    public static void start(Context activity) {
        Intent intent = new Intent(activity, ShopCartActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an instance already in the task
        // instead of stacking another cart page on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_shopping_cart);
    }

    @Override
    protected void initListener() {
        shopCartFragment = ShoppingCartFragment.newInstance(getIntent().getExtras());
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fg_shopcontent, shopCartFragment, "shopcart")
                .commitNow();
    }
    @Override
    protected void afterInit() {
        super.afterInit();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
