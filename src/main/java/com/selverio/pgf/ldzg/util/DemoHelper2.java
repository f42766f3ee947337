/*
 * Asks the OAID SDK for the device's advertising ID and reports the outcome through an
 * AppIdsUpdater. getDeviceIds starts the SDK with this object as the listener. Failures known at
 * start are reported at once; otherwise the SDK answers later through OnSupport.
 */
package com.selverio.pgf.ldzg.util;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.IdSupplier;
import com.bun.miitmdid.core.MdidSdkHelper;

/**
 * 通过 OAID SDK 获取设备的广告标识，结果由 AppIdsUpdater 返回
 */
public class DemoHelper2 implements IIdentifierListener {
    private final AppIdsUpdater appIdsUpdater;

    public DemoHelper2(AppIdsUpdater callback) {
        appIdsUpdater = callback;
    }

    public void getDeviceIds(Context context) {
        // The SDK's start code is logged at error level before it is checked, whatever its value.
        int code = MdidSdkHelper.InitSdk(context, true, this);
        Log.e("DemoHelper2", "getDeviceIds: " + code);
        switch (code) {
            case MdidSdkHelper.INIT_OK:
            // Both of these codes leave the reporting to OnSupport.
            case MdidSdkHelper.INIT_RESULT_DELAY:
                // 结果在 OnSupport 中返回
                break;
            case MdidSdkHelper.INIT_ERROR_DEVICE_NOSUPPORT:
                appIdsUpdater.OnFaild("不支持的设备");
                break;
            default:
                appIdsUpdater.OnFaild("获取失败：" + code);
                break;
        }
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        // An unsupported device or a null supplier reports failure instead of an ID.
        if (!isSupport || supplier == null) {
            appIdsUpdater.OnFaild("不支持获取 OAID");
            return;
        }
        appIdsUpdater.OnIdsAvalid(supplier.getOAID());
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(@NonNull String ids);

        void OnFaild(String msg);
    }
}
