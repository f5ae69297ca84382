package com.gartavel.shop.module.home.bean;

/**
 * Gson model of GET appVersion: the version string of the latest app, compared with the running
 * app's versionName.
 */
public class AppVersionBean {

    private String version;

    public String getVersion() {
        return version;
    }
}
