/*
 * On click, opens a bottom list dialog built from the activity's current areaTitles and hands the
 * chosen row to a PickResultListener, which switches the shown area.
 */
package com.gartavel.shop.module.shop.activity;

import android.view.View;

import com.gartavel.utils.BottomListDialog;

class CategoryPickClickListener implements View.OnClickListener {
    final FreeSpecialAreaActivity activity;

    CategoryPickClickListener(FreeSpecialAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        BottomListDialog bottomListDialog = new BottomListDialog(activity.context, activity.areaTitles);
        bottomListDialog.setOnItemClickListener(new PickResultListener(this));
        bottomListDialog.show();
    }
}
