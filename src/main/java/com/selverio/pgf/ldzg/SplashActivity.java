package com.selverio.pgf.ldzg;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SPUtils;
import com.selverio.pgf.ldzg.app.MyApplication;
import com.selverio.pgf.ldzg.only_watch.OnlyWatchActivity;
import com.selverio.pgf.ldzg.util.AdUtil;
import com.selverio.pgf.ldzg.util.CommonUtil;
import com.selverio.pgf.ldzg.util.DialogClickInterface;
import com.selverio.pgf.ldzg.util.NotifyUtilTwo;

/**
 * Launcher. Until the guide has stored "isFirst" false, it asks for the user's agreement first;
 * later starts initialise the SDKs and show the splash ad (not for members) before MainActivity.
 */
public class SplashActivity extends BaseActivity {

    private FrameLayout container;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        container = findViewById(R.id.splashContainer);
        if (SPUtils.getInstance("AppStart").getBoolean("isFirst", true)) {
            NotifyUtilTwo.showNoticeDialog(this, new DialogClickInterface() {
                @Override
                public void onKnow() {
                    // Agreeing ends the "only watch" mode a refusal may have started.
                    MyApplication.getInstance().isOnlyWatch = false;
                    initSdk();
                    startActivity(new Intent(SplashActivity.this, GuideActivity.class));
                    finish();
                }

                @Override
                public void onRefused() {
                    // The second refusal closes the app.
                    NotifyUtilTwo.closeNoticeTwoDialog();
                    finish();
                }

                @Override
                public void onOnlyWatch() {
                    MyApplication.getInstance().isOnlyWatch = true;
                    NotifyUtilTwo.closeNoticeTwoDialog();
                    startActivity(new Intent(SplashActivity.this, OnlyWatchActivity.class));
                    finish();
                }
            });
        } else {
            initSdk();
            if (CommonUtil.getVip()) {
                goToMain();
            } else {
                AdUtil.showSplashAd(this, container, false, this::goToMain);
            }
        }
    }

    private void initSdk() {
        MyApplication.getInstance().initOaidAndDaHangHai();
        MyApplication.getInstance().initAllSdk();
    }

    private void goToMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
