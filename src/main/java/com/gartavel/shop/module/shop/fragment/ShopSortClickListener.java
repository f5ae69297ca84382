/*
 * Opens ShopFragment's search-type menu as a drop-down under searchMenuText, with no offset.
 */
package com.gartavel.shop.module.shop.fragment;

import android.view.View;

class ShopSortClickListener implements View.OnClickListener {

    final ShopFragment fragment;

    ShopSortClickListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Preselected from selectedMenuIndex, so the menu shows the current choice.
        fragment.powerMenu.setSelectedPosition(fragment.selectedMenuIndex);
        fragment.powerMenu.showAsDropDown(fragment.searchMenuText, 0, 0);
    }
}
