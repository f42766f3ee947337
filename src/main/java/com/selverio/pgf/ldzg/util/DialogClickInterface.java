/*
 * Callbacks for the agreement dialog's three answers: agree, refuse, or browse only.
 */
package com.selverio.pgf.ldzg.util;

/**
 * 用户协议弹窗的回调
 */
public interface DialogClickInterface {
    void onKnow();

    void onRefused();

    void onOnlyWatch();
}
