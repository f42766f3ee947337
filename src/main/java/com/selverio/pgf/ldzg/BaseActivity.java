/*
 * Base for the app's screens. The base class's create step sets the layout from getBaseLayoutId,
 * binds ButterKnife and then calls initBaseView, which hands over to the subclass's initView and
 * then initAnylayerShow. Around that it offers click helpers that are static and shared by every
 * screen: a 500 ms debounce and a press-scale effect. It also gives each screen a status-bar
 * spacer whose height is cached in preferences after the first notch lookup, a loading spinner
 * attached on first use, a privacy-policy marker and an EventBus post helper.
 */
package com.selverio.pgf.ldzg;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.selverio.pgf.ldzg.app.MyApplication;
import com.selverio.pgf.ldzg.util.eventBus.MessageEvent;
import com.smarx.notchlib.NotchScreenManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Maps the base class hooks onto getLayoutId and initView, as BaseFragment does for fragments.
 * initAnylayerShow runs right after initView, once the layout is bound.
 */
public abstract class BaseActivity extends BFYBaseActivity {

    /**
     * Product code passed to the pay library's order check.
     */
    public String goodCode = "YOUR_GOOD_CODE";

    /**
     * Shared by every activity, like BaseFragment's.
     */
    private static long lastClickTime;

    /**
     * Created on the first showLoadingDialog and kept for the activity's life; dismissing only
     * hides it.
     */
    private ProgressBar loadingView;

    @Override
    protected void initBaseView(@Nullable Bundle savedInstanceState) {
        // Views set up in initView already exist when initAnylayerShow runs.
        initView(savedInstanceState);
        initAnylayerShow();
    }

    @Override
    protected int getBaseLayoutId() {
        return getLayoutId();
    }

    public abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected void initAnylayerShow() {
    }

    /**
     * 判断是否为500毫秒内的重复点击
     */
    public static synchronized boolean isFastClick() {
        // A rejected click leaves lastClickTime alone, so the window counts from the last accepted
        // click. Example: clicks at 1000, 1400 and 1600 ms give false, true, false, since 1600 -
        // 1000 = 600.
        long currentTime = System.currentTimeMillis();
        if (Math.abs(currentTime - lastClickTime) < 500) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    public static void addScaleTouch(final View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The 500 ms timer restores full size even when no ACTION_UP comes, for
                        // example on ACTION_CANCEL.
                        view.animate().scaleX(0.99f).scaleY(0.99f).setDuration(50).start();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                view.animate().scaleX(1f).scaleY(1f).setDuration(50).start();
                            }
                        }, 500);
                        break;
                    case MotionEvent.ACTION_UP:
                        view.animate().scaleX(1f).scaleY(1f).setDuration(50).start();
                        break;
                    default:
                        break;
                }
                // Returning false lets the view handle the touch itself, so click listeners still
                // fire.
                return false;
            }
        });
    }

    /**
     * 给传入的View设置statusHeight。Shares the "screenTopH" cache with BaseFragment.
     */
    protected void setStatusHeight(View view) {
        // A stored 0 means no height was measured yet; any positive value is used without a new
        // notch lookup.
        if (PreferenceUtil.getInt("screenTopH", 0) > 0) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = PreferenceUtil.getInt("screenTopH", 0);
            view.setLayoutParams(layoutParams);
        } else {
            // The lookup answers in a callback, so the view's height changes later, not before
            // this method returns.
            NotchScreenManager.getInstance().setDisplayInNotch(this);
            NotchScreenManager.getInstance().getNotchInfo(this, notchScreenInfo -> {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (notchScreenInfo.hasNotch && notchScreenInfo.notchRects.size() > 0) {
                    // A notch gives the bottom edge of its first cut-out rectangle; otherwise 10
                    // dp is used. Both results are cached for later calls.
                    layoutParams.height = notchScreenInfo.notchRects.get(0).bottom;
                    PreferenceUtil.put("screenTopH", layoutParams.height);
                } else {
                    //没有刘海或挖孔屏或水滴屏
                    PreferenceUtil.put("screenTopH", SizeUtils.dp2px(10f));
                    layoutParams.height = SizeUtils.dp2px(10f);
                }
                view.setLayoutParams(layoutParams);
            });
        }
    }

    /**
     * Red dot while the privacy policy has changed since the user last opened it. It stays as it
     * is while an update is pending, because the update mark then takes its place.
     */
    public void privacyPolicyShowState(View viewTag) {
        if (!MyApplication.isOldUpdate) {
            // Visible while the configured value differs from the one stored under
            // "PrivacyPolicy". When both are equal, the marker is hidden.
            viewTag.setVisibility(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "").equals(SPUtils.getInstance().getString("PrivacyPolicy", "")) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * A spinner centred over the content view, e.g. while a reward video loads.
     */
    public void showLoadingDialog() {
        if (loadingView == null) {
            loadingView = new ProgressBar(this);
            // Added last to the content FrameLayout, so it draws above the screen's own layout.
            FrameLayout content = findViewById(android.R.id.content);
            content.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        loadingView.setVisibility(View.VISIBLE);
    }

    public void dismissLoadingDialog() {
        // Does nothing when the spinner was never created.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public void umengAnalyze(String eventId) {
    }

    public void postEventBus(int message, Object obj) {
        // Delivered to subscribers registered with the default EventBus.
        EventBus.getDefault().post(new MessageEvent(message, obj));
    }
}
