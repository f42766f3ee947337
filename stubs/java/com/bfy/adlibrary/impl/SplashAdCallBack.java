// Stand-in for the maker's ad library (com.bfy.adlibrary), which no registry here serves:
// events of a splash ad.
package com.bfy.adlibrary.impl;

public interface SplashAdCallBack {
    void OnClick();

    void OnError(boolean isInitAdSuccess, String adWeightList, int errorCode);

    void OnShow(boolean isInitAdSuccess);

    void skipNextPager();
}
