/*
 * Applies a search-type menu choice to ShopFragment. The index is stored for
 * ShopSearchClickListener and ShopSortClickListener, the title and hint are shown, and the menu
 * closes.
 */
package com.gartavel.shop.module.shop.fragment;

import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenuItem;

class ShopSearchTypeMenuListener implements OnMenuItemClickListener<PowerMenuItem> {

    final ShopFragment fragment;

    ShopSearchTypeMenuListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, PowerMenuItem item) {
        fragment.selectedMenuIndex = position;
        fragment.searchMenuText.setText(item.getTitle());
        // Position 0 means products; any other position gets the merchant hint.
        if (position == 0) {
            fragment.searchWordText.setText("搜索商品");
        } else {
            fragment.searchWordText.setText("搜索商家");
        }
        fragment.powerMenu.dismiss();
    }
}
