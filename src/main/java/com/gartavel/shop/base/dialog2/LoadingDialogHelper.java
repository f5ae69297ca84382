/*
 * Wraps one LoadingDialog for a screen: show builds it on first use and reuses it, and dismiss
 * closes it and drops the reference so the next show builds a fresh one. Exceptions from showing
 * or dismissing are logged rather than thrown, and the alias methods let each screen use whichever
 * name it calls.
 */
package com.gartavel.shop.base.dialog2;

import android.content.Context;

import com.gartavel.log.NLog;
import com.gartavel.shop.view.LoadingDialog;

public class LoadingDialogHelper {

    private Context context;
    private LoadingDialog loadingDialog = null;

    public LoadingDialogHelper(Context context) {
        this.context = context;
    }

    public void show() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        try {
            loadingDialog.show();
        } catch (Exception e) {
            NLog.exception(e.toString());
        }
    }


    public void dismiss() {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception e) {
            NLog.exception(e.toString());
        }
    }

    // The names the screens call.
    public void showLoading() { show(); }
    public void hideLoading() { dismiss(); }
    public void dismissLoading() { dismiss(); }
    public void showProgress() { show(); }
    public void dismissProgress() { dismiss(); }

    /**
     * Only reaches a dialog that is currently held, so a message set before show or after dismiss
     * is dropped.
     */
    public void setMessage(String message) {
        if (loadingDialog != null) {
            loadingDialog.setMessage(message);
        }
    }
}
