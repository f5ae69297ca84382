/*
 * Delivers a mapped HttpResponse to the task's callback on the main thread and reacts to expired
 * authorization. The result is dropped when the task's Activity is invalid and the task cancels on
 * destroy. Otherwise it unregisters the task, handles code "05", calls onSuccess or onFailure,
 * notifies InterceptorRegistry and ends with onFinish.
 */
package com.gartavel.http.core;

import android.app.Activity;
import android.text.TextUtils;

import com.gartavel.constants.UserSession;
import com.gartavel.http.api.ApiRequests;
import com.gartavel.http.interceptor.InterceptorRegistry;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.login.activity.LoginActivity;
import com.gartavel.utils.ActivityUtils;

import rx.functions.Action1;

class ResultSubscriber implements Action1 {

    final HttpClientTask task;

    ResultSubscriber(HttpClientTask task) {
        this.task = task;
    }

    @Override
    public void call(Object o) {
        handleResult((HttpResponse) o);
    }

    public void handleResult(HttpResponse response) {
        if (task.context instanceof Activity) {
            if (task.isCancelOnDestroy() && !ActivityUtils.isActivityValid(task.context)) {
                return;
            }
        }
        String access_token = UserSession.getInstance().getAccessToken();
        HttpTaskManager.removeTask(task);
        // With code "05" and a token, counts 0 and 1 trigger a refresh through retryCallback,
        // which re-runs the task. At count 2 LoginActivity starts and the else branch below also
        // logs out. Without a token, "05" only logs out.
        if ("05".equals(response.code)
                && !TextUtils.isEmpty(access_token) && task.retryCount == 2) {
            LoginActivity.start(task.context);
        }
        if ("05".equals(response.code)
                && task.retryCount < 2 && !TextUtils.isEmpty(access_token)) {
            ApiRequests.refreshAuthorization(task.context, task.retryCallback);
            task.retryCount++;
        } else if ("05".equals(response.code)) {
            UserSession.getInstance().logout();
        }
        if (response.code.equals(task.config.successCode)
                && response.exception == null) {
            task.callback.onSuccess(response.data, response);
        } else {
            // The callback still receives this attempt's failure even when a refresh has started,
            // and the re-run delivers again later.
            task.callback.onFailure(response, response.exception);
        }
        InterceptorRegistry.onResponse(task, response);
        task.callback.onFinish(response);
    }

}
