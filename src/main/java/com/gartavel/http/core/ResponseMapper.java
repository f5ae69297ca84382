/*
 * Converts a Retrofit string response into an HttpResponse for HttpClientTask, as the map step of
 * the task's Rx chain ahead of ResultSubscriber. A 2xx response starts with the configured success
 * code and is parsed as JSON, except for status 204 and three paths whose raw body is kept. A
 * non-2xx response reads the error body once and lets the parser derive the result, with extra
 * handling for 401. Parse errors are not thrown; they travel on the bean as code and exception.
 */
package com.gartavel.http.core;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.gartavel.constants.UserSession;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.http.exception.ServerHttpException;
import com.gartavel.log.NLog;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import rx.functions.Func1;

class ResponseMapper implements Func1 {

    final HttpClientTask task;

    ResponseMapper(HttpClientTask task) {
        this.task = task;
    }

    @Override
    public Object call(Object o) {
        return mapResponse((Response<String>) o);
    }

    public HttpResponse mapResponse(Response<String> response) {
        HttpResponse responseBean = new HttpResponse();
        // Recorded for every response, errors included.
        responseBean.httpStatus = response.code();
        if (response.isSuccessful()) {
            try {
                // body and content both start as the raw text; the branches below may replace body
                // only.
                responseBean.body = responseBean.content = response.body();
                responseBean.response = response;
                responseBean.params = task.params;
                responseBean.requestUrl = task.getRequestUrl();
                responseBean.path = task.path;
                // Assumed success, which parseData or an exception may overwrite.
                responseBean.code = task.config.successCode;
                // A 204 carries no content, so body is set empty, parsing is skipped and the
                // success code stands.
                if (response.raw().code() == 204) {
                    responseBean.body = "";
                } else if ("payment/wechat".equals(task.path)) {
                    responseBean.body = response.body();
                } else if ("payment/alipay".equals(task.path)) {
                    responseBean.body = response.body();
                } else if ("user/upgrade".equals(task.path)
                        && task.method.equals(HttpMethods.POST)) {
                    responseBean.body = response.body();
                } else {
                    // Text that is not a JSON object, such as an array, throws JSONException here
                    // and is handled by the catches below.
                    JSONObject rootObject = new JSONObject(response.body());
                    task.parser.parseData(response.body(), rootObject,
                            responseBean);
                }
            } catch (ServerHttpException ex) {
                NLog.exception(ex.toString());
                // All four handlers act alike: the code is blanked, the exception is set and
                // fillError runs. Because the exception is non-null, ResultSubscriber takes the
                // failure path.
                responseBean.code = "";
                responseBean.exception = ex;
                task.fillError(responseBean, responseBean.code);
            } catch (JSONException ex) {
                NLog.exception(ex.toString());
                responseBean.code = "";
                responseBean.exception = ex;
                task.fillError(responseBean, responseBean.code);
            } catch (JsonSyntaxException ex) {
                NLog.exception(ex.toString());
                responseBean.code = "";
                responseBean.exception = ex;
                task.fillError(responseBean, responseBean.code);
            } catch (Exception ex) {
                NLog.exception(ex.toString());
                responseBean.code = "";
                responseBean.exception = ex;
                task.fillError(responseBean, responseBean.code);
            }
        } else {//Http错误
            // Starts as the status text, e.g. "500", and the parser may replace it below.
            responseBean.code = "" + response.code();
            responseBean.exception = new Exception(response.code() + ":" + response.message());
            responseBean.response = response;
            responseBean.params = task.params;
            responseBean.requestUrl = task.getRequestUrl();
            responseBean.path = task.path;
            ResponseBody errorBody = response.errorBody();
            // Read here so that a 401 triggers fillError only while a token is held.
            String access_token = UserSession.getInstance().getAccessToken();
            try {
                // A 401 blanks the code before parsing. The parser may then set another code such
                // as "05", which ResultSubscriber uses to refresh authorization.
                if (response.code() == 401) {
                    responseBean.code = "";
                }
                // fillError runs early only for a 401 outside the authorizations/current path with
                // a token present. In other cases the message is filled only if a later step
                // throws.
                if (response.code() == 401 && !"authorizations/current".equals(task.path)
                        && !TextUtils.isEmpty(access_token)) {
                    task.fillError(responseBean, responseBean.code);
                }
                //放在这里,有可能errorBody为空,error.string()抛出异常
                // the body can only be read once
                String errorString = errorBody.string();
                responseBean.body = responseBean.content = errorString;
                // The parser gets the status and the error text and may set code, data and
                // exception on the bean.
                task.parser.parseResponse(response.code(), errorString, responseBean);
            } catch (Exception ex) {
                NLog.exception(ex.getMessage());
                // A "05" the parser set before throwing is kept so that the refresh logic still
                // runs; any other code is blanked.
                if (!"05".equals(responseBean.code)) {
                    responseBean.code = "";
                }
                responseBean.exception = ex;
                task.fillError(responseBean, responseBean.code);
            }
            // Runs for every non-2xx response once the code is final.
            task.recordCode(responseBean);
        }
        return responseBean;
    }
}
