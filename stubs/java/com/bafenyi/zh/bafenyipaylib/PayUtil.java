// Stand-in for the maker's billing library (com.bafenyi.zh.bafenyipaylib), which no registry here
// serves: there is no billing service, so every answer is "unpaid" and no success callback runs.
package com.bafenyi.zh.bafenyipaylib;

import android.app.Activity;
import android.app.Application;
import android.widget.Toast;

public class PayUtil {

    public interface PaySuccessCallback {
        void onSuccess();
    }

    // No order to find: the callback is not run.
    public static void checkOrderForHome(Application application, Activity activity, String appId, String appSecret,
                                         String goodCode, String goodCode2, String money, boolean isHome,
                                         PaySuccessCallback callback) {
    }

    public static void pay(Activity activity, String money, PaySuccessCallback callback) {
        Toast.makeText(activity, "支付暂不可用", Toast.LENGTH_SHORT).show();
    }

    // Nothing was bought before: the callback is not run.
    public static void restorePay(Activity activity, PaySuccessCallback callback) {
    }
}
