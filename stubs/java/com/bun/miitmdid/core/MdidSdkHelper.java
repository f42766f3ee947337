// Stand-in for the OAID vendor SDK (the device-id helper that util.DemoHelper2 asks for the
// advertising id), which no registry here serves: this device has no advertising-id service, so
// InitSdk answers "not supported" and never calls the listener.
package com.bun.miitmdid.core;

import android.content.Context;

public class MdidSdkHelper {
    /** The id is on its way to the listener. */
    public static final int INIT_OK = 0;
    /** The id will reach the listener later. */
    public static final int INIT_RESULT_DELAY = 1;
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 2;

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
