/*
 * Click handler for the close icon; it only dismisses the owning prompt and never calls its
 * confirm listener.
 */
package com.gartavel.shop.module.find.dialog;

import android.view.View;

class GoToRecordCloseClickListener implements View.OnClickListener {
    final GoToRecordDialog owner;

    GoToRecordCloseClickListener(GoToRecordDialog owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        this.owner.dialog.dismiss();
    }

}
