/*
 * Handles a followed-items request result the same way as ProductAttentionEditCallback. Success
 * reloads the list and resets edit mode, failure shows the server message, and onFinish hides the
 * loading view.
 */
package com.gartavel.shop.module.account.activity;

import android.view.View;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.R;
import com.gartavel.utils.ToastUtils;

class ProductAttentionRefreshCallback implements ResponseCallback<String> {
   final ProductAttentionActivity activity;

    ProductAttentionRefreshCallback(ProductAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String object, HttpResponse response) {
        // On success the list reloads without the deleted items and edit mode resets: label back
        // to edit, bottom bar hidden.
        activity.refreshList.refresh();
        activity.editText.setText(activity.getString(R.string.action_edit));
        activity.bottomLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(HttpResponse response, Throwable e) {
        // Failure shows response.message in the toast rather than the exception text.
        ToastUtils.showLongToast(response.message);
    }

    @Override
    public void onFinish(HttpResponse response) {
        activity.helper.hideLoading();
    }
}
