/*
 * Delivers a mapped HttpResponse from an HttpFirimClientTask to its callback on the main thread,
 * as the subscriber of that task's Rx chain. The result is dropped when the context is an Activity
 * that ActivityUtils reports invalid. Otherwise it calls onSuccess or onFailure, logs the body and
 * ends with onFinish.
 */
package com.gartavel.http.core;

import android.app.Activity;

import com.gartavel.http.response.HttpResponse;
import com.gartavel.log.NLog;
import com.gartavel.utils.ActivityUtils;

import rx.functions.Action1;

class FirimResultSubscriber implements Action1 {

    final HttpFirimClientTask task;

    FirimResultSubscriber(HttpFirimClientTask task) {
        this.task = task;
    }

    @Override
    public void call(Object o) {
        handleResult((HttpResponse) o);
    }

    public void handleResult(HttpResponse response) {
        if (task.context instanceof Activity) {
            if (!ActivityUtils.isActivityValid(task.context)) {
                return;
            }
        }

        // Success needs the literal code "00" and no exception; task.config.successCode is not
        // consulted here.
        if (response.code.equals("00")
                && response.exception == null) {
            task.callback.onSuccess(response.data, response);
        } else {
            task.callback.onFailure(response, response.exception);
        }

        NLog.info("HttpFirimClientTask", "response >>> " + task.getRequestUrl() + response.body);
        NLog.info("HttpFirimClientTask", response.body);
        task.callback.onFinish(response);
    }
}
