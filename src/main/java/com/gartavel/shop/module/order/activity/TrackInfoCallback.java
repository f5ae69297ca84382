/*
 * Handles the logistics response for the tracking screen. On success it logs the raw body in
 * chunks and parses a non-empty body with Gson into a TrackBean, which replaces the bean passed
 * in. Any non-null result goes to bindTrack along with the activity's step layout. Failure and
 * completion do nothing.
 */
package com.gartavel.shop.module.order.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.order.bean.TrackBean;
import com.gartavel.utils.GsonUtils;

class TrackInfoCallback implements ResponseCallback<TrackBean> {final TrackShipmentActivity activity; TrackInfoCallback(TrackShipmentActivity activity) {    this.activity = activity;}@Override public void onSuccess(TrackBean resultBean, HttpResponse response) {        TrackShipmentActivity.logLong("eeeeeeeeeee",response.content);        if (response.content != null && !response.content.equals("")) {            resultBean = GsonUtils.getGson().fromJson(response.content, TrackBean.class);        }if (resultBean != null) {            activity.bindTrack(resultBean, activity.stepLayout);        }    }@Override public void onFailure(HttpResponse response, Throwable e) {    }@Override public void onFinish(HttpResponse response) {    }}
