/*
 * Converts a Retrofit string response into an HttpResponse for an HttpFirimClientTask, as the map
 * step of the Rx chain that task builds in onResponse. A successful response is given the task's
 * params and request URL and then handed to the task's parser. A parser exception or a non-2xx
 * status is recorded on the bean as code and exception rather than thrown.
 */
package com.gartavel.http.core;

import com.gartavel.http.response.HttpResponse;
import com.gartavel.log.NLog;

import retrofit2.Response;

import rx.functions.Func1;

class FirimResponseMapper implements Func1 {

    final HttpFirimClientTask task;

    FirimResponseMapper(HttpFirimClientTask task) {
        this.task = task;
    }

    @Override
    public Object call(Object o) {
        // The unchecked cast relies on the chain emitting a Response<String>, which
        // Observable.just(response) in HttpFirimClientTask does.
        return mapResponse((Response<String>) o);
    }

    public HttpResponse mapResponse(Response<String> response) {
        HttpResponse responseBean = new HttpResponse();

        if (response.isSuccessful()) {
            try {
                responseBean.code = "";
                responseBean.response = response;
                responseBean.params = task.params;
                responseBean.requestUrl = task.getRequestUrl();
                task.parser.parseResponse(response.code(), response.body(), responseBean);
            } catch (Exception ex) {
                NLog.exception(ex.toString());
                responseBean.code = "";
                responseBean.exception = ex;
            }
        } else {//Http错误
            // The "status:message" exception exists only while fillError derives message and
            // detail from it. It is then replaced by one carrying just the HTTP message, e.g. 404
            // "Not Found" ends as "Not Found".
            responseBean.code = "" + response.code();
            responseBean.exception = new Exception(response.code() + ":" + response.message());
            task.fillError(responseBean, responseBean.code);
            responseBean.exception = new Exception(response.message());
        }
        return responseBean;
    }


}
