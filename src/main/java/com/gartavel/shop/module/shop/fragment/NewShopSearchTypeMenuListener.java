/*
 * Applies a search-type menu choice to ShopNewFragment. It stores the index, shows the item title
 * and the matching hint, and closes the menu.
 */
package com.gartavel.shop.module.shop.fragment;

import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenuItem;

class NewShopSearchTypeMenuListener implements OnMenuItemClickListener<PowerMenuItem> {

    final ShopNewFragment fragment;

    NewShopSearchTypeMenuListener(ShopNewFragment fragment) {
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
