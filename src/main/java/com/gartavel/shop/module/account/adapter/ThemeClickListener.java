/*
 * Forwards a tap to the listener of the MyCodeAdapter given at construction, with the position
 * captured when the listener was made.
 */
package com.gartavel.shop.module.account.adapter;

import android.view.View;

class ThemeClickListener implements View.OnClickListener {
    final MyCodeAdapter parent;
    final int position;

    ThemeClickListener(MyCodeAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        parent.listener.onItemClick(position);
    }
}
