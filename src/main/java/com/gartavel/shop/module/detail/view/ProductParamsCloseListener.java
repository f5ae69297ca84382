/*
 * Closes the product parameters sheet when its finish button is tapped, by hiding the window's
 * shared dialog.
 */
package com.gartavel.shop.module.detail.view;

import android.view.View;

class ProductParamsCloseListener implements View.OnClickListener {
    final ProductParamsWindow window;

    ProductParamsCloseListener(ProductParamsWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        window.dialog.hide();
    }
}
