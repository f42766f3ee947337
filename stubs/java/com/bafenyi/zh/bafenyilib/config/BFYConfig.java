// Stand-in for the maker's base library (com.bafenyi.zh.bafenyilib), which no registry here serves:
// keeps what the app gives it; there is no remote settings server, so every setting is its default.
package com.bafenyi.zh.bafenyilib.config;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class BFYConfig {
    private static Application app;
    private static String appName;
    private static String packageName;
    private static String appId;
    private static String appSecret;
    private static String versionName;
    private static String versionCode;
    private static String channel;
    private static String oaid;

    public static void setApp(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }

    public static void init(String appName, String packageName, String appId, String appSecret, String versionName,
                            String versionCode, String channel, Application application) {
        init(appName, packageName, appId, appSecret, versionName, versionCode, channel, oaid, application);
    }

    public static void init(String appName, String packageName, String appId, String appSecret, String versionName,
                            String versionCode, String channel, String oaid, Application application) {
        BFYConfig.appName = appName;
        BFYConfig.packageName = packageName;
        BFYConfig.appId = appId;
        BFYConfig.appSecret = appSecret;
        BFYConfig.versionName = versionName;
        BFYConfig.versionCode = versionCode;
        BFYConfig.channel = channel;
        BFYConfig.oaid = oaid;
        app = application;
    }

    // No settings server: each key has its default.
    public static String getOtherParamsForKey(String key, String def) {
        return def;
    }

    public static String getAdServer() {
        return "";
    }

    public static String getAppVersionCode() {
        return versionCode;
    }

    // No newer version is known, so the latest version is this one.
    public static String getUpdateVersion() {
        return versionCode;
    }

    public static String getStaticticalAppid() {
        return appId;
    }

    public static String getStatisticalAppSecret() {
        return appSecret;
    }

    public static List<String> getMoreAppPics() {
        return new ArrayList<>();
    }
}
