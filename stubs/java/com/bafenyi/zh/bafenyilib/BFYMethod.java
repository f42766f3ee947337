// Stand-in for the maker's base library (com.bafenyi.zh.bafenyilib), which no registry here serves:
// ads are shown, the app is not under review, pages open in the stand-in WebActivity, sharing and
// rating go to the system's share sheet and store page.
package com.bafenyi.zh.bafenyilib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.bafenyi.zh.bafenyilib.activity.WebActivity;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum;

public class BFYMethod {

    public interface UpdateTypeCallback {
        void onResult(Enum.ShowUpdateType showUpdateType);
    }

    public static boolean isShowAdState() {
        return true;
    }

    public static boolean isReviewState() {
        return false;
    }

    public static void openUrl(BFYBaseActivity activity, Enum.UrlType urlType) {
        String url;
        switch (urlType) {
            case UrlTypeUserAgreement:
                url = "https://example.com/agreement";
                break;
            case UrlTypePrivacy:
                url = "https://example.com/privacy";
                break;
            case UrlTypeFeedBack:
                url = "https://example.com/feedback";
                break;
            default:
                url = "https://example.com/more-apps";
                break;
        }
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra(WebActivity.EXTRA_URL, url);
        activity.startActivity(intent);
    }

    public static void share(Activity activity) {
        String appName = activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, appName);
        activity.startActivity(Intent.createChooser(intent, appName));
    }

    public static void score(Activity activity) {
        openStore(activity);
    }

    public static void updateApk(Activity activity) {
        openStore(activity);
    }

    private static void openStore(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    // Both flags are ignored: the answer only depends on whether a newer version is known.
    public static void getUpdateType(boolean isShowDialog, boolean isManual, UpdateTypeCallback callback) {
        if (Integer.parseInt(BFYConfig.getUpdateVersion()) > Integer.parseInt(BFYConfig.getAppVersionCode())) {
            callback.onResult(Enum.ShowUpdateType.ShowUpdateTypeUpdate);
        } else {
            callback.onResult(Enum.ShowUpdateType.ShowUpdateTypeNone);
        }
    }

    public static String getRelyVersion(String relyVersion) {
        return relyVersion;
    }
}
