/*
 * Click handler that closes the dialog held in the owner's dialog field, whichever view was
 * clicked; it calls no listener.
 */
package com.gartavel.shop.module.find.dialog;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final RedBeanRobbedDialog owner;
    DialogDismissClickListener(RedBeanRobbedDialog owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
    }
}
