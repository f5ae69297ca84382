/*
 * Builds a one-part multipart upload from a local file path and hands it to HttpFileClientTask
 * against the API base address, with no extra form fields; the outcome reaches the given callback.
 */
package com.gartavel.http.api;

import android.content.Context;

import com.gartavel.constants.ApiPaths;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.core.HttpFileClientTask;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HttpUtils {

    /**
     * Posts one image file as the multipart part "image" to upload/image; the reply
     * ({errno, msg, data:{image}}) arrives in response.body.
     */
    public static void uploadImage(Context context, String path, ResponseCallback callback) {
        // The file is read only when the request body is written, so a bad path fails inside the
        // task, not here.
        File file = new File(path);
        List<MultipartBody.Part> files = new ArrayList<>();
        files.add(MultipartBody.Part.createFormData("image", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file)));
        // The empty map means the request carries no text parts beside the image.
        new HttpFileClientTask<>(context, ApiPaths.apiBaseUrl, "upload/image", new HashMap<String, RequestBody>(), files)
                .withCallback(callback).execute();
    }
}
