/*
 * Declares the Retrofit endpoints the task classes call. Every method except getWithdrawRecords
 * takes its relative URL through @Url, so callers build the path and any query string themselves.
 * Each returns a Call that runs only once it is enqueued or executed.
 */
package com.gartavel.http.core;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface HttpApi {
    @GET
    Call<String> getString(@Url String url);

    @FormUrlEncoded
    @POST
    Call<String> postForm(@Url String url, @FieldMap HashMap<String, String> params);

    /**
     * Text fields travel as named parts from the map, and files as prebuilt MultipartBody.Part
     * entries.
     */
    @Multipart
    @POST
    Call<String> postMultipart(@Url String url,
                               @PartMap HashMap<String, RequestBody> params,
                               @Part List<MultipartBody.Part> files);

    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String url);

    @FormUrlEncoded
    @PATCH
    Call<String> patchForm(@Url String url, @FieldMap HashMap<String, String> params);

    @PUT
    Call<String> putString(@Url String url);

    @DELETE
    Call<String> deleteString(@Url String url);

    /**
     * uid fills the {uid} segment and the map entries become query parameters, resolved against
     * the base URL of the Retrofit instance that created the service.
     */
    @GET("zfbtk/records/{uid}")
    Call<String> getWithdrawRecords(@Path("uid") String uid, @QueryMap HashMap<String, String> params);
}
