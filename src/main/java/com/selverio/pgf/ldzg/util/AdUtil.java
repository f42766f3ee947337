/*
 * Wraps the ad library behind two static calls. The splash call forwards only the library's skip
 * event to the caller's SplashCallBack. The banner call only hides the given views. Ad server and
 * placement settings come from BFYConfig at call time.
 */
package com.selverio.pgf.ldzg.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.SplashAdCallBack;

public class AdUtil {

    // 开屏广告


    public static void showSplashAd(Activity mActivity, ViewGroup container, boolean videoInBackground, final AdConfig.SplashCallBack splashCallBack) {
        // A finishing activity gets no ad, and the callback is never called, so the caller must
        // not wait on skipNextPager in that case.
        if (mActivity.isFinishing()) {
            return;
        }
        // The "adJson" value defaults to an empty string and "splashAd" to "one" when BFYConfig
        // has no entry for them.
        BFYAdMethod.showSplashAd(mActivity, container, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), videoInBackground, BFYConfig.getOtherParamsForKey("splashAd", "one"), new SplashAdCallBack() {
            // Clicks, errors and shows are ignored here. Only the skip event below reaches the
            // caller.
            @Override
            public void OnClick() {
            }

            @Override
            public void OnError(boolean isInitAdSuccess, String adWeightList, int errorCode) {
            }

            @Override
            public void OnShow(boolean isInitAdSuccess) {
            }

            @Override
            public void skipNextPager() {
                splashCallBack.skipNextPager();

            }
        });
    }


    // banner广告
    public static void showBannerAd(Activity mActivity, ViewGroup container, View closeView, String key, BannerCallback call) {
        // Both views are hidden and no banner is requested, so the container stays GONE.
        if (closeView != null) {
            closeView.setVisibility(View.GONE);
        }
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

}
