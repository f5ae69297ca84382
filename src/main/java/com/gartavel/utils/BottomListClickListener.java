/*
 * Forwards a tapped row's position to the BottomListDialog's listener and then dismisses that
 * dialog.
 */
package com.gartavel.utils;

class BottomListClickListener implements BottomListDialog.ItemClickListener {

    final BottomListDialog parent;

    BottomListClickListener(BottomListDialog parent) {
        this.parent = parent;
    }

    @Override
    public void onItemSelected(int position) {
        // setOnItemClickListener must have been called before a row is tapped, because listener is
        // read here without a null check.
        parent.listener.onItemSelected(position);
        parent.dialog.dismiss();
    }
}
