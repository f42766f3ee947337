/*
 * Adapts the ad library's banner events. It first calls the caller's BannerCallback, then shows or
 * hides the banner container and its close button together.
 */
package com.selverio.pgf.ldzg.util;

import android.view.View;
import android.view.ViewGroup;

import com.bfy.adlibrary.impl.BannerAdCallback;

final class BannerVisibilityListener implements BannerAdCallback {
    /**
     * Used without a null check in both events, so it must not be null.
     */
    final BannerCallback bannerCallback;
    final ViewGroup view;
    final View closeView;

    BannerVisibilityListener(BannerCallback bannerCallback, ViewGroup view, View closeView) {
        this.bannerCallback = bannerCallback;
        this.view = view;
        this.closeView = closeView;
    }

    @Override
    public void onShow() {
        bannerCallback.onShow();
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }

        if (closeView != null) {
            closeView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHide() {
        bannerCallback.onHide();
        if (closeView != null) {
            closeView.setVisibility(View.GONE);
        }
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
