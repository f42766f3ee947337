// Stand-in for the maker's ad library (com.bfy.adlibrary), which no registry here serves:
// events of a full-screen video ad.
package com.bfy.adlibrary.impl;

public interface FullScreenVideoAdCallback {
    void error(boolean isInitAdSuccess, String adWeightList, int errorCode);

    void OnClose();

    void onRewardSuccessShow();
}
