// Stand-in for the maker's ad library (com.bfy.adlibrary), which no registry here serves: there is
// no ad network, so no splash or full-screen ad is shown and a reward video counts as watched to the
// end. Like a real ad SDK it answers later on the main thread, never inside the call.
package com.bfy.adlibrary;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.bfy.adlibrary.impl.SplashAdCallBack;

public class BFYAdMethod {
    private static final int ERROR_NO_AD = -1;

    private static String oaid;
    private static boolean isRequestAndroidId;
    private static Application application;
    private static String appName;
    private static boolean isDebug;
    private static String localAdJson;
    private static boolean isTest;

    public static void setOAID(String oaid) {
        BFYAdMethod.oaid = oaid;
    }

    public static void setIsRequestAndroidId(boolean isRequestAndroidId) {
        BFYAdMethod.isRequestAndroidId = isRequestAndroidId;
    }

    public static void initAd(Application application, String appName, boolean isDebug, String localAdJson, boolean isTest) {
        BFYAdMethod.application = application;
        BFYAdMethod.appName = appName;
        BFYAdMethod.isDebug = isDebug;
        BFYAdMethod.localAdJson = localAdJson;
        BFYAdMethod.isTest = isTest;
    }

    public static void showSplashAd(Activity activity, ViewGroup container, String adServer, String adJson,
                                    boolean videoInBackground, String splashMode, SplashAdCallBack callBack) {
        post(() -> {
            callBack.OnError(application != null, adJson, ERROR_NO_AD);
            callBack.skipNextPager();
        });
    }

    public static void showFullScreenVideoAd(Activity activity, String adServer, String adJson, FullScreenVideoAdCallback callback) {
        post(callback::OnClose);
    }

    public static void showRewardVideoAd(Activity activity, boolean isVertical, String adServer, String adJson,
                                         RewardVideoAdCallBack callBack) {
        post(() -> callBack.onShowRewardVideo(true));
        post(() -> callBack.onCloseRewardVideo(true));
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
