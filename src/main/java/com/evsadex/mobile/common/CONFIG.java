package com.evsadex.mobile.common;

import java.net.URI;

import retrofit.RestAdapter;

/**
 * Where the app's server is. The root comes from the system property "evsadex.server_root_url",
 * which points at this machine (loopback by default); the image and file repositories lie under it.
 */
public final class CONFIG {

    public static final String HTTP_ROOT_URL = System.getProperty("evsadex.server_root_url", "http://localhost:8080");

    public static final String SERVER_HOST = URI.create(HTTP_ROOT_URL).getHost();

    public static final String HTTP_IMG_REPO_ROOT_URL = HTTP_ROOT_URL + "/repo/img";

    public static final String HTTP_FILE_REPO_ROOT_URL = HTTP_ROOT_URL + "/repo/file";

    /** The barcode lookup site whose result pages BarCodeModel reads; "evsadex.barcode_site_url" points it at this machine. */
    public static final String BARCODE_SITE_URL = System.getProperty("evsadex.barcode_site_url", HTTP_ROOT_URL);

    public static final RestAdapter.LogLevel HTTP_REST_SERVICE_LOG_LEVEL = RestAdapter.LogLevel.BASIC;

    private CONFIG() {
    }
}
