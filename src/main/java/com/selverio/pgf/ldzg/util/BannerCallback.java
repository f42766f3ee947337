/*
 * Lets a caller react when a banner ad appears or disappears.
 */
package com.selverio.pgf.ldzg.util;

public interface BannerCallback {
    void onShow();

    void onHide();
}
