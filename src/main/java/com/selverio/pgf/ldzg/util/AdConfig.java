/*
 * Callback interfaces: one moves the splash screen on, the other reports reward-video display and
 * reward.
 */
package com.selverio.pgf.ldzg.util;

public class AdConfig {


    /**
     * Splash跳转下一页
     */

    public interface SplashCallBack {
        void skipNextPager();
    }

    //激励视频回调

    public interface RewardVideoCallBack {
        void adShow();
        void onSuccessGetReward();
    }


}
