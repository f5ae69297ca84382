/*
 * Receives the row picked in the area dialog, stores it as the activity's currentIndex and redraws
 * with showCurrentArea, reaching the activity through the owning click listener.
 */
package com.gartavel.shop.module.shop.activity;

import com.gartavel.utils.BottomListDialog;

class PickResultListener  implements BottomListDialog.ItemClickListener {

    final CategoryPickClickListener owner;

    PickResultListener(CategoryPickClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(int position) {
        owner.activity.currentIndex = position;
        owner.activity.showCurrentArea();
    }
}
