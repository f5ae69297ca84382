package com.gartavel.config;

import com.gartavel.constants.ApiPaths;

/**
 * Base of the wallet's withdraw-record service; the same setting as ApiPaths.apiBaseUrl.
 */
public class ApiConfig {

    public static String URL_PREFIX_JAVA = ApiPaths.apiBaseUrl;
}
