/*
 * Retrofit converter factory that returns the raw response text for String-typed calls and
 * declines every other type.
 */
package com.gartavel.http.converter;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gives the JSON text of a response as a String (Call&lt;String&gt;).
 */
public class JsonConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returning null lets Retrofit try the next registered factory for any type other than
        // String.
        if (type != String.class) {
            return null;
        }
        return new Converter<ResponseBody, String>() {
            @Override
            public String convert(ResponseBody value) throws IOException {
                try {
                    // The closing in finally releases the body even when reading it throws.
                    return value.string();
                } finally {
                    value.close();
                }
            }
        };
    }
}
