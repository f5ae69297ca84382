/*
 * Keeps the upload chain's progress in shared activity state. selectedIndex counts finished
 * uploads and has to be 0 before the first upload. pendingTitle collects the returned image paths.
 * imageCallback receives the final createAdvertising reply.
 */
package com.gartavel.shop.module.find.activity;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.http.api.HttpUtils;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.find.bean.UploadImageBean;
import com.gartavel.utils.GsonUtils;
import com.gartavel.utils.ToastUtils;

/**
 * Uploads the selected images one after another; once the last one is uploaded,
 * the advertisement is submitted with the comma-joined image paths.
 */
class UploadImageCallback implements ResponseCallback {

    UploadImageCallback(AddAdvertisementActivity activity) {
        this.activity = activity;
    }

    final AddAdvertisementActivity activity;

    @Override
    public void onSuccess(Object tag, HttpResponse response) {
        if (response.body != null && !response.body.equals("")) {
            UploadImageBean bean = GsonUtils.getGson().fromJson(response.body, UploadImageBean.class);
            // Any errno other than 0 counts as failure. The index is not advanced and no further
            // upload is sent, so the chain stops there.
            if (bean.getErrno() == 0) {
                activity.selectedIndex++;
                // Example with three paths: successes raise the index to 1, 2 and 3. At 1 the
                // returned path starts pendingTitle, and at 2 and 3 it is appended after a comma.
                // At 3 the advertisement is created instead of a fourth upload being sent.
                if (activity.selectedIndex <= activity.selectedPaths.size()) {
                    if (activity.selectedIndex == 1) {
                        activity.pendingTitle = bean.getData().getImage();
                    } else {
                        activity.pendingTitle += ("," + bean.getData().getImage());
                    }
                    if (activity.selectedIndex == activity.selectedPaths.size()) {
                        ApiRequests.createAdvertising(activity.context, activity.titleInput.getText().toString(), activity.contentInput.getText().toString(), activity.pendingTitle, activity.imageCallback);
                    } else {
                        // After the increment, selectedIndex equals the number of images uploaded
                        // so far, which is also the list position of the next one to send.
                        HttpUtils.uploadImage(activity.context, activity.selectedPaths.get(activity.selectedIndex), activity.uploadCallback);
                    }
                }
            } else {
                ToastUtils.showLongToast(bean.getMsg());
            }
        }
    }

    @Override
    public void onFinish(HttpResponse response) {
    }

    @Override
    public void onFailure(HttpResponse response, Throwable e) {
        // Only a failure hides the loading view in this class.
        activity.helper.dismissLoading();
        ToastUtils.showLongToast(e.getMessage());
    }
}
