// Stand-in for the maker's ad library (com.bfy.adlibrary), which no registry here serves:
// events of a reward video ad.
package com.bfy.adlibrary.impl;

public interface RewardVideoAdCallBack {
    void onShowRewardVideo(boolean isShow);

    void onCloseRewardVideo(boolean isReward);

    void onErrorRewardVideo(boolean isReward, String errorMsg, int errorCode, boolean isClick);

    void onGetReward(boolean isReward, int rewardAmount, String rewardName, int code, String msg);
}
