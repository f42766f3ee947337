/*
 * Process-wide Application that exposes itself through getInstance, sets up the Realm default
 * configuration and BFYConfig at startup, and tracks when the app moves between foreground and
 * background. initOaidAndDaHangHai and initAllSdk are left to callers and read the oaid cached
 * under the "oaid_" preference key, which the first fetch fills ("error" on failure). A lifecycle
 * callback counts started activities; when the app returns from background onto a BaseActivity
 * screen it opens SplashAdActivity, unless the return is throttled, suppressed once by the banAd
 * flag, on a splash screen, or the user is VIP.
 */
package com.selverio.pgf.ldzg.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.multidex.MultiDex;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.Utils;
import com.selverio.pgf.ldzg.BaseActivity;
import com.selverio.pgf.ldzg.SplashActivity;
import com.selverio.pgf.ldzg.SplashAdActivity;
import com.selverio.pgf.ldzg.entity.RealmDataModule;
import com.selverio.pgf.ldzg.entity.RealmMigration;
import com.selverio.pgf.ldzg.util.CommonUtil;
import com.selverio.pgf.ldzg.util.DemoHelper2;
import com.selverio.pgf.ldzg.util.PackageUtil;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class MyApplication extends Application {

    private static MyApplication instance;
    private int countActivity = 0;
    private boolean isBackground = false;

    public boolean isApplyInitPermission = false;
    /**
     * Carries the DemoHelper2 result into the posted main-thread init; "error" marks a failed
     * fetch.
     */
    private String fetchedOaid = "";
    /**
     * Set true on the main thread once initOaidAndDaHangHai has called BFYConfig.init with an
     * oaid.
     */
    public boolean isInit = false;
    public static boolean isOldUpdate = false;
    public boolean isOnlyWatch = false;

    //存放点击时间的变量
    private long lastClickTime = 0;

    /**
     * Returns the instance stored in onCreate, so it is null before onCreate runs.
     */
    public static synchronized MyApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        //安装 MultiDex
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first because initDaHangHai passes instance to BFYConfig.init.
        instance = this;
        BFYConfig.setApp(this);
        initRealm();
        initDaHangHai();
        initBackgroundCallBack();
    }


    private void initRealm(){
        // Utils.init must precede the AppUtils and SPStaticUtils calls, which is why initRealm
        // runs before initDaHangHai.
        Utils.init(this);
        Realm.init(this);
        // Realm files opened at a schema version below 2 are upgraded through RealmMigration.
        RealmConfiguration config = new RealmConfiguration.Builder().schemaVersion(2)
                .modules(new RealmDataModule())
                .migration(new RealmMigration())
                .build();
        Realm.setDefaultConfiguration(config);
    }


    private void initDaHangHai() {
        BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(), "YOUR_BFY_APP_ID"
                , "YOUR_BFY_APP_SECRET", AppUtils.getAppVersionName(), String.valueOf(AppUtils.getAppVersionCode()), "yingyongbao", instance);
    }


    public void initAllSdk() {
        String localOaid = SPStaticUtils.getString("oaid_", "");
        // Empty means never fetched and "error" means the fetch failed; only a real id is handed
        // to the ad SDK.
        if (!TextUtils.isEmpty(localOaid) && !localOaid.equals("error")){
            BFYAdMethod.setOAID(localOaid);
        }

        // A missing reportUserData param defaults to "" and counts as not agreed, so Android ID
        // requests stay off.
        boolean isAgree = BFYConfig.getOtherParamsForKey("reportUserData","").equals("true");
        BFYAdMethod.setIsRequestAndroidId(isAgree);
        BFYAdMethod.initAd(instance, AppUtils.getAppName() + "_android", true, PackageUtil.getLocalAdJson(this),false);
    }


    public void initOaidAndDaHangHai() {
        String oaid = SPStaticUtils.getString("oaid_", "");
        // With no cached oaid, DemoHelper2 fetches one asynchronously; any cached value, including
        // "error", goes straight to BFYConfig.init and sets isInit at once.
        if (oaid.equals("")){
            DemoHelper2 demoHelper = new DemoHelper2(new DemoHelper2.AppIdsUpdater() {
                @Override
                public void OnIdsAvalid(String s) {
                    SPStaticUtils.put("oaid_",s);
                    fetchedOaid = s;
                    // Posted to the main looper so BFYConfig.init and isInit run on the main
                    // thread whatever thread delivers the ids.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(), "YOUR_BFY_APP_ID"
                                , "YOUR_BFY_APP_SECRET", AppUtils.getAppVersionName(), String.valueOf(AppUtils.getAppVersionCode()), "yingyongbao", fetchedOaid, instance);
                        isInit = true;
                    });

                }

                @Override
                public void OnFaild(String s) {
                    // Caching "error" makes later calls skip the fetch, and initAllSdk will not
                    // pass it to BFYAdMethod.
                    fetchedOaid = "error";
                    SPStaticUtils.put("oaid_",fetchedOaid);
                    new Handler(Looper.getMainLooper()).post(() -> {
                        BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(), "YOUR_BFY_APP_ID"
                                , "YOUR_BFY_APP_SECRET", AppUtils.getAppVersionName(), String.valueOf(AppUtils.getAppVersionCode()), "yingyongbao", fetchedOaid, instance);
                        isInit = true;
                    });
                }
            });
            demoHelper.getDeviceIds(this);
        }else {
            BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(), "YOUR_BFY_APP_ID"
                    , "YOUR_BFY_APP_SECRET", AppUtils.getAppVersionName(), String.valueOf(AppUtils.getAppVersionCode()), "yingyongbao", SPStaticUtils.getString("oaid_", ""), instance);
            isInit = true;
        }
    }


    private void initBackgroundCallBack(){
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Counts started but not yet stopped activities; moving from A to B starts B
                // before stopping A, so the count goes 1, 2, 1 and never reaches zero.
                countActivity++;
                // Only the first start after a background transition counts as a return; at cold
                // launch isBackground is false, so no ad is shown.
                if (countActivity == 1 && isBackground){
                    //应用切换到前台
                    Log.e("MyApplication","onActivityStarted: 应用进入前台");
                    isBackground = false;

                    // Returns within 700 ms of the last accepted one are dropped: accepted at 1000
                    // ms, a return at 1500 ms gives 500 < 700 and is skipped.
                    if (isFastClick(700)){
                        return;
                    }

                    //是否需要展示开屏广告
                    //是否屏蔽本次广告
                    if (PreferenceUtil.getBoolean("banAd",false)) {
                        // banAd suppresses a single return and is reset so the next return can
                        // show the ad again.
                        PreferenceUtil.put("banAd", false);
                        return;
                    }
                    if (activity instanceof SplashActivity || activity instanceof SplashAdActivity) {
                        //启动页和广告页面，不展示后台广告

                    } else {
                        //判断是否是会员用户，会员用户不展示广告
                        if (CommonUtil.getVip()) return;

                        // Activities that are not BaseActivity return without an ad.
                        if (activity instanceof BaseActivity) {
                            //其它页面，展示后台广告
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The Handler uses the calling thread's looper; the finishing
                                    // check keeps a closing activity from starting the ad page
                                    // after the 100 ms delay.
                                    if (!activity.isFinishing()){
                                        activity.startActivity(new Intent(activity, SplashAdActivity.class));
                                    }
                                }
                            }, 100);
                        }
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                countActivity--;
                // Using <= and checking isBackground makes the background toast fire once per
                // transition even if the count drops below zero.
                if (countActivity <=0 && !isBackground){
                    //应用切换到后台
                    Log.e("MyApplication","onActivityStarted: 应用进入后台");
                    isBackground = true;
                    Toast.makeText(activity,AppUtils.getAppName()+"切换至后台运行",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }



    /**
     * Returns true when fewer than time ms have passed since the last accepted call and leaves
     * lastClickTime unchanged; otherwise records now and returns false, so the first call, against
     * a start of 0, is accepted.
     */
    private boolean isFastClick(int time){
        long nowClickTime = System.currentTimeMillis();
        if (nowClickTime - lastClickTime < time){
            return true;
        }else {
            lastClickTime = nowClickTime;
            return false;
        }
    }
}
