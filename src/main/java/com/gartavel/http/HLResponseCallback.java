package com.gartavel.http;

import com.gartavel.http.callback.ResponseCallback;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.gartavel.http.response.HttpResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A ResponseCallback in the short form: the server's returnCode with the data, the returnCode with the
 * message on failure, and onCompleted at the end. Where the request's parser gave no data, the data is
 * read from the body as the type this callback is declared for.
 */
public abstract class HLResponseCallback<T> implements ResponseCallback<T> {

    public abstract void onSuccess(int errorCode, T data);

    public void onFailure(int errorCode, String error) {
    }

    public void onCompleted() {
    }

    @Override
    public void onSuccess(T data, HttpResponse response) {
        onSuccess(response.returnCode, data != null ? data : this.<T>parseBody(response));
    }

    private <D> D parseBody(HttpResponse response) {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        if (response.body == null || response.body.isEmpty()) {
            return null;
        }
        JsonElement body = new JsonParser().parse(response.body);
        if (body.isJsonObject() && body.getAsJsonObject().has("data")) {
            body = body.getAsJsonObject().get("data");
        }
        return new Gson().fromJson(body, type);
    }

    @Override
    public void onFailure(HttpResponse response, Throwable e) {
        onFailure(response.returnCode, response.message);
    }

    @Override
    public void onFinish(HttpResponse response) {
        onCompleted();
    }
}
