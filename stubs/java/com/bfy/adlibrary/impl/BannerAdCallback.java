// Stand-in for the maker's ad library (com.bfy.adlibrary), which no registry here serves:
// events of a banner ad.
package com.bfy.adlibrary.impl;

public interface BannerAdCallback {
    void onShow();

    void onHide();
}
