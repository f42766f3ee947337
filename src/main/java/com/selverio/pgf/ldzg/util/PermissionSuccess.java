package com.selverio.pgf.ldzg.util;

/**
 * 权限获取回调
 */
public interface PermissionSuccess {

    /**
     * 权限获取成功
     */
    void OnSuccess();
}
