package com.gartavel.constants;

import java.net.URI;

/**
 * Server addresses. They come from settings that point at this machine: the system property
 * gartavel.api.url (default http://localhost:8080/api/), gartavel.image.url (default: the root of that
 * server) and gartavel.geocoder.url (default: the API address).
 */
public class ApiPaths {

    public static String apiBaseUrl = withSlash(System.getProperty("gartavel.api.url", "http://localhost:8080/api/"));

    public static String imageBaseUrl = withSlash(System.getProperty("gartavel.image.url", URI.create(apiBaseUrl).resolve("/").toString()));

    public static String IMAGE_BASE_URL = imageBaseUrl;

    /** Base of the reverse geocoder (MainActivityTab). */
    public static String geocoderBaseUrl = withSlash(System.getProperty("gartavel.geocoder.url", apiBaseUrl));

    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }
}
