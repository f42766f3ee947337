/*
 * Click handler for a banner's close button. It hides the close view and the banner container,
 * then records the dismissal in preferences.
 */
package com.selverio.pgf.ldzg.util;

import android.view.View;
import android.view.ViewGroup;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;

final class  BannerCloseListener implements View.OnClickListener {

    final View closeView;
    final ViewGroup view;
    final String key;

    BannerCloseListener(View closeView, ViewGroup view, String key) {
        this.closeView = closeView;
        this.view = view;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        if (closeView != null) {
            closeView.setVisibility(View.GONE);
        }
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        // The preference key is "banner" followed by the given key, so key "home" stores true
        // under "bannerhome".
        PreferenceUtil.put("banner" + key, true);
    }
}
