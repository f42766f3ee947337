package com.selverio.pgf.ldzg;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.selverio.pgf.ldzg.util.AdUtil;

/**
 * Splash ad shown when the app returns from the background; it closes once the ad is done.
 */
public class SplashAdActivity extends BaseActivity {
    @BindView(R.id.splashContainer)
    FrameLayout container;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash_ad;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        AdUtil.showSplashAd(this, container, false, this::finish);
    }
}
