/*
 * Hosts the app's main screen: a five-page pager with a custom bottom tab bar, plus the
 * camera-permission, membership and update prompts around it. initView builds the pager from the
 * fragment fields and picks a first tab. selectPage is the one place that moves the pager and
 * restyles every tab, and recreatePage reuses it. Membership can become active through the order
 * check, through an intent extra in onNewIntent or through an activity result. Each of these sets
 * the stored VIP flag and shows one shared dialog, guarded by the vipDialog field. Camera
 * detection goes through beginDetect, and a grant comes back to it through
 * onRequestPermissionsResult.
 */
package com.selverio.pgf.ldzg;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.selverio.pgf.ldzg.adapter.PagerAdapter;
import com.selverio.pgf.ldzg.app.MyApplication;
import com.selverio.pgf.ldzg.entity.ProVipEvent;
import com.selverio.pgf.ldzg.fragment.AnalysisFragment;
import com.selverio.pgf.ldzg.fragment.DetectFragment;
import com.selverio.pgf.ldzg.fragment.HistoryFragment;
import com.selverio.pgf.ldzg.fragment.SettingFragment;
import com.selverio.pgf.ldzg.only_watch.OnlyWatchFragment;
import com.selverio.pgf.ldzg.util.AlarmUtil;
import com.selverio.pgf.ldzg.util.CommonUtil;
import com.selverio.pgf.ldzg.util.SpUtil;
import com.selverio.pgf.ldzg.view.CustomViewPager;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class MainActivity extends BaseActivity {

    /**
     * Only the camera permission. The same array goes to CommonUtil.checkPermission and to every
     * requestPermissions call, so the check and the request always cover the same set.
     */
    private final String[] permissions = new String[]{Manifest.permission.CAMERA};

    /**
     * Bottom bar container. selectPage paints it red for the detect tab and white for every other
     * tab.
     */
    @BindView(R.id.lnBottom)
    LinearLayout lnBottom;
    @BindView(R.id.ivDetect)
    ImageView ivDetect;
    @BindView(R.id.tvDetect)
    TextView tvDetect;
    @BindView(R.id.ivAnalysis)
    ImageView ivAnalysis;
    @BindView(R.id.tvAnalysis)
    TextView tvAnalysis;
    @BindView(R.id.ivHistory)
    ImageView ivHistory;
    @BindView(R.id.tvHistory)
    TextView tvHistory;
    /**
     * Marker whose visibility onResume sets from the privacy-policy comparison. showUpdateTips
     * hides it while the update marker shows. selectPage gives it a white corner background on the
     * detect tab and a red ring on the other tabs.
     */
    @BindView(R.id.viewTag)
    View viewTag;
    /**
     * Pages are indexed 0 to 4 in the order fragmentList is built in initView. selectPage and
     * recreatePage hard-code those indexes.
     */
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;

    /**
     * Created eagerly in the constructor. initView may swap them for instances the FragmentManager
     * restored, so other methods must read these fields, not keep their own references.
     */
    private HistoryFragment historyFragment;
    private AnalysisFragment analysisFragment;
    private DetectFragment detectFragment;
    private SettingFragment settingFragment;
    private OnlyWatchFragment onlyWatchFragment;
    /**
     * Shared by both showVipProDialog overloads. If the dialog is still showing, another request
     * is ignored, so a paid order found by checkOrder and a VIP intent arriving close together
     * produce a single dialog.
     */
    private AnyLayer vipDialog;
    @BindView(R.id.ivKnowledge)
    ImageView ivKnowledge;
    @BindView(R.id.tvKnowledge)
    TextView tvKnowledge;
    @BindView(R.id.ivSetting)
    ImageView ivSetting;
    @BindView(R.id.tvSetting)
    TextView tvSetting;
    /**
     * Time in milliseconds of the last back press that only showed the exit toast. It starts at 0,
     * so the first press never exits.
     */
    private long lastTime;
    /**
     * Last analyze value passed to showBottomVipTipDialog.
     */
    private String analyze;
    /**
     * Update marker; only showUpdateTips makes it visible.
     */
    @BindView(R.id.iv_new_update)
    ImageView iv_new_update;

    /**
     * Runs before onCreate, so the fields are never null. The instances are not attached until the
     * pager adapter adds them.
     */
    public MainActivity() {
        historyFragment = new HistoryFragment();
        analysisFragment = new AnalysisFragment();
        detectFragment = new DetectFragment();
        onlyWatchFragment = new OnlyWatchFragment();
        settingFragment = new SettingFragment();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //适当增加crash 监控
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        // Turns off the swipe-back gesture from the base layout for this screen.
        getSwipeBackLayout().setEnableGesture(false);
        // After a rotation or process restore the pager takes back the pages the FragmentManager
        // restored, so the fields must point to those and not to the unattached new ones.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof DetectFragment) detectFragment = (DetectFragment) restored;
            if (restored instanceof AnalysisFragment) analysisFragment = (AnalysisFragment) restored;
            if (restored instanceof HistoryFragment) historyFragment = (HistoryFragment) restored;
            if (restored instanceof OnlyWatchFragment) onlyWatchFragment = (OnlyWatchFragment) restored;
            if (restored instanceof SettingFragment) settingFragment = (SettingFragment) restored;
        }
        // The order here fixes the pager indexes: 0 detect, 1 analysis, 2 history, 3
        // OnlyWatchFragment (selected through lnKnowledge) and 4 setting.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(detectFragment);
        fragmentList.add(analysisFragment);
        fragmentList.add(historyFragment);
        fragmentList.add(onlyWatchFragment);
        fragmentList.add(settingFragment);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches RESUMED, and
        // the others stop at STARTED.
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragmentList));
        // A limit of 5 is more than the four neighbours any page can have, so all five pages stay
        // created once built.
        viewPager.setOffscreenPageLimit(5);
        // The adapter must already be set because selectPage calls setCurrentItem. An "analysis"
        // extra opens the analysis tab; without it the detect tab opens.
        if (getIntent().getBooleanExtra("analysis", false)) {
            selectPage(R.id.lnAnalysis);
        } else {
            selectPage(R.id.lnDetect);
        }
        //查询支付订单
        checkOrder();
        showNewInsertAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isOldUpdate is true when initAnylayerShow found a newer version. The marker is then left
        // invisible for the update tip. Otherwise the marker is hidden when the remote
        // PrivacyPolicy string equals the stored one. Example: remote "b" and stored "a" gives
        // VISIBLE; both absent compares "" with "" and gives GONE.
        if (!MyApplication.isOldUpdate) {
            viewTag.setVisibility(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "").equals(SPUtils.getInstance().getString("PrivacyPolicy", "")) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Shows a full-screen video ad only to non-VIP users, according to CommonUtil.getVip. All
     * three callbacks are empty, so the ad's outcome never changes this screen.
     */
    private void showNewInsertAd() {
        Log.e("bidaisgb", "1111111111");
        if (!CommonUtil.getVip()) {
            Log.e("bidaisgb", "2222222222");
            BFYAdMethod.showFullScreenVideoAd(this, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson",""), new FullScreenVideoAdCallback() {
                @Override
                public void error(boolean b, String s, int i) {

                }

                @Override
                public void OnClose() {

                }

                @Override
                public void onRewardSuccessShow() {

                }
            });
        }
    }

    @Override
    protected void initAnylayerShow() {
        super.initAnylayerShow();
        // Both version strings are parsed as integers and compared numerically. For example,
        // update 12 against installed 11 shows the tip; 11 against 11 clears the flag. A
        // non-numeric string makes parseInt throw NumberFormatException.
        if (Integer.parseInt(BFYConfig.getUpdateVersion()) > Integer.parseInt(BFYConfig.getAppVersionCode())) {
            showUpdateTips();
        } else {
            MyApplication.isOldUpdate = false;
        }
    }

    private void showUpdateTips() {
        // Static flag that onResume reads so it does not show the privacy marker over the update
        // marker.
        MyApplication.isOldUpdate = true;
        viewTag.setVisibility(View.INVISIBLE);
        iv_new_update.setVisibility(View.VISIBLE);
    }

    private void checkOrder() {
        // goodCode comes from the base class and is passed in both code positions. The price comes
        // from remote config and defaults to "38". When a paid order is found, the callback stores
        // VIP first and then shows the dialog 200 ms later through a Handler on this thread's
        // looper. Request code 18 in onRequestPermissionsResult runs this check again.
        PayUtil.checkOrderForHome(MyApplication.getInstance(), this, BFYConfig.getStaticticalAppid(), BFYConfig.getStatisticalAppSecret(), goodCode, goodCode, BFYConfig.getOtherParamsForKey("money", "38"), true, () -> {
            SpUtil.setVip(true);
            new Handler().postDelayed(() -> showVipProDialog(null), 200);
        });
    }

    /**
     * 开始检测
     */
    public void beginDetect(int type) {
        // Logs the event, then gates detection. With the camera permission granted, a VIP user, or
        // any user when the ad state is off, goes straight to DetectActivity. Anyone else gets the
        // fragment's video ad, and only when that fragment is attached; otherwise nothing happens.
        // The type argument does not affect the flow.
        umengAnalyze("023_.2.0.0_function1");
        //检查权限
        if (CommonUtil.checkPermission(this, permissions)) {
            if (SpUtil.getVip() || !BFYMethod.isShowAdState()) {
                startActivity(new Intent(this, DetectActivity.class));
            } else if (detectFragment != null && detectFragment.isAdded()) {
                detectFragment.showVideoAd();
            }
        } else {
            //如果 SP有值 说明是不是首次打开
            if (SPUtils.getInstance().getBoolean("isShowPermission", false)) {
                ToastUtils.showLong("请到设置-应用-权限管理中开启相机权限");
            } else {
                //请求相机权限
                showPermissionTipDialog();
            }

        }
    }

    /**
     * 开启权限引导弹窗
     */
    private void showOpenPermissionDialog(int type) {
        // Neither an outside tap nor the back key closes this dialog. Dismissing it stores
        // isMainShowTip2 for type 2, or isMainShowTip for any other type. tvOpenNow closes the
        // dialog and requests the camera with code 291, the code onRequestPermissionsResult
        // handles.
        AnyLayer.with(this).contentView(R.layout.dialog_open_permission).cancelableOnTouchOutside(false).cancelableOnClickKeyBack(false).backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000)).onLayerDismissListener(new LayerManager.OnLayerDismissListener() {
            @Override
            public void onDismissing(AnyLayer anyLayer) {
                SPUtils.getInstance().put(type == 2 ? "isMainShowTip2" : "isMainShowTip", true);
            }

            @Override
            public void onDismissed(AnyLayer anyLayer) {

            }
        }).onClickToDismiss(R.id.ivDismiss).onClickToDismiss(R.id.tvOpenNow, (anyLayer, view) -> ActivityCompat.requestPermissions(this, permissions, 291)).show();
    }

    /**
     * 请求相机权限
     */
    private void showPermissionTipDialog() {
        // Shown only while isShowPermission is unset. The flag is written in onDismissing, so
        // Allow and Deny both count as seen. tvAllow requests the camera with code 291, and a
        // grant re-enters beginDetect. tvDeny just closes.
        AnyLayer.with(this).contentView(R.layout.dialog_permission_tip).cancelableOnTouchOutside(false).cancelableOnClickKeyBack(false).backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000)).onLayerDismissListener(new LayerManager.OnLayerDismissListener() {
            @Override
            public void onDismissing(AnyLayer anyLayer) {
                SPUtils.getInstance().put("isShowPermission", true);
            }

            @Override
            public void onDismissed(AnyLayer anyLayer) {

            }
        }).bindData(anyLayer -> {
            TextView tvContent = anyLayer.getView(R.id.tvContent);
            tvContent.setText("相机权限：用于开启摄像头测量心率数据。如您拒绝授权，则无法继续使用该功能，但并不影响您使用其他功能。");
        }).onClickToDismiss(R.id.tvAllow, (anyLayer, view) -> ActivityCompat.requestPermissions(this, permissions, 291)).onClickToDismiss(R.id.tvDeny).show();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A VIP extra stores the flag and then shows the dialog 300 ms later, carrying payType so
        // that recreatePage can route afterwards. It also posts ProVipEvent(true) for EventBus
        // subscribers.
        super.onNewIntent(intent);
        //跳转分析页面
        boolean fromAnalysis = intent.getBooleanExtra("analysis", false);
        boolean isVip = intent.getBooleanExtra("isVip", false);
        String payType = intent.getStringExtra("payType");
        if (isVip) {
            //支付成功
            SpUtil.setVip(true);
            new Handler().postDelayed(() -> showVipProDialog(payType), 300);
            EventBus.getDefault().post(new ProVipEvent(true));
        }
        // The analysis extra switches tabs. The fragment is scrolled and re-initialised only when
        // it is attached, because its views may not exist otherwise.
        if (fromAnalysis) {
            selectPage(R.id.lnAnalysis);
            //回到顶部
            if (analysisFragment != null && analysisFragment.isAdded()) {
                analysisFragment.scrollToTop();
                analysisFragment.initView();
            }
        }
    }

    @OnClick({R.id.lnDetect, R.id.lnAnalysis, R.id.lnHistory, R.id.lnKnowledge, R.id.lnSetting})
    protected void onClick(View view) {
        // Each of the five tab containers passes its own id, which selectPage maps to a pager
        // index.
        selectPage(view.getId());
    }

    private void selectPage(int id) {
        // Each case moves the pager without animation, sets the status bar and bottom bar, and
        // restyles all five tabs. The selected tab gets its "_s" icon, full alpha and accent
        // colour; the others are dimmed. Each case resets the knowledge icon's colour filter
        // because the filter stays until replaced. An id outside the five cases changes nothing.
        switch (id) {
            //检测
            case R.id.lnDetect:
                // The detect tab draws under a transparent status bar with light icons, and its
                // unselected labels are white at 0.6 alpha.
                ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(false).statusBarColor(android.R.color.transparent).init();
                lnBottom.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_ff1854));
                viewPager.setCurrentItem(0, false);
                ivDetect.setImageResource(R.mipmap.ic_tab_detect_s);
                ivDetect.setAlpha(1.0f);
                tvDetect.setTextColor(ContextCompat.getColor(this, android.R.color.white));
                tvDetect.setAlpha(1.0f);

                ivAnalysis.setImageResource(R.mipmap.ic_tab_analysis_n);
                ivSetting.setAlpha(1.0f);
                tvAnalysis.setTextColor(ContextCompat.getColor(this, android.R.color.white));
                tvAnalysis.setAlpha(0.6f);
                ivHistory.setImageResource(R.mipmap.ic_tab_history_n);
                ivHistory.setAlpha(1.0f);
                tvHistory.setTextColor(ContextCompat.getColor(this, android.R.color.white));
                tvHistory.setAlpha(0.6f);
                ivKnowledge.setImageResource(R.mipmap.ic_knowledge_n);
                ivKnowledge.setColorFilter(ContextCompat.getColor(this, android.R.color.white));
                ivKnowledge.setAlpha(0.6f);
                tvKnowledge.setTextColor(ContextCompat.getColor(this, android.R.color.white));
                tvKnowledge.setAlpha(0.6f);
                ivSetting.setImageResource(R.mipmap.ic_tab_setting_n);
                ivSetting.setAlpha(1.0f);
                tvSetting.setTextColor(ContextCompat.getColor(this, android.R.color.white));
                tvSetting.setAlpha(0.6f);
                viewTag.setBackgroundResource(R.drawable.shape_bg_white_corner);
                break;
            case R.id.lnAnalysis:
                // The remaining tabs fit the system windows with dark status-bar icons, and their
                // unselected items use the tv_32 colour at 0.3 alpha.
                ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true).statusBarColor(R.color.bg_f7).init();
                lnBottom.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white));
                viewPager.setCurrentItem(1, false);
                ivDetect.setImageResource(R.mipmap.ic_tab_detect_n);
                ivDetect.setAlpha(0.3f);
                tvDetect.setTextColor(ContextCompat.getColor(this, R.color.tv_32));
                tvDetect.setAlpha(0.3f);

                ivAnalysis.setImageResource(R.mipmap.ic_tab_analysis_s);
                ivAnalysis.setAlpha(1.0f);
                tvAnalysis.setTextColor(ContextCompat.getColor(this, R.color.tv_ff4156));
                tvAnalysis.setAlpha(1.0f);
                ivHistory.setImageResource(R.mipmap.ic_tab_history_n_);
                ivHistory.setAlpha(0.3f);
                tvHistory.setTextColor(ContextCompat.getColor(this, R.color.tv_32));
                tvHistory.setAlpha(0.3f);
                ivKnowledge.setImageResource(R.mipmap.ic_knowledge_n);
                ivKnowledge.setColorFilter(ContextCompat.getColor(this, R.color.tv_32));
                ivKnowledge.setAlpha(0.3f);
                tvKnowledge.setTextColor(ContextCompat.getColor(this, R.color.tv_32));
                tvKnowledge.setAlpha(0.3f);
                ivSetting.setImageResource(R.mipmap.ic_tab_setting_n_);
                ivSetting.setAlpha(0.3f);
                tvSetting.setTextColor(ContextCompat.getColor(this, R.color.tv_32));
                tvSetting.setAlpha(0.3f);
                viewTag.setBackgroundResource(R.drawable.shape_bg_red_ring);
                break;
            case R.id.lnHistory:
                ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true).statusBarColor(R.color.bg_f7).init();
                lnBottom.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white));
                viewPager.setCurrentItem(2, false);
                ivDetect.setImageResource(R.mipmap.ic_tab_detect_n);
                ivDetect.setAlpha(0.3f);
                tvDetect.setTextColor(ContextCompat.getColor(this, R.color.tv_32));
                tvDetect.setAlpha(0.3f);

                ivAnalysis.setImageResource(R.mipmap.ic_tab_analysis_n_);
                ivAnalysis.setAlpha(1.0f);
                tvAnalysis.setTextColor(ContextCompat.getColor(this, R.color.tv_32));
                tvAnalysis.setAlpha(0.3f);
                ivHistory.setImageResource(R.mipmap.ic_tab_history_s);
                ivHistory.setAlpha(1.0f);
                tvHistory.setTextColor(ContextCompat.getColor(this, R.color.tv_ff4156));
                tvHistory.setAlpha(1.0f);
                ivKnowledge.setImageResource(R.mipmap.ic_knowledge_n);
                ivKnowledge.setColorFilter(ContextCompat.getColor(this, R.color.tv_32));
                ivKnowledge.setAlpha(0.3f);
                tvKnowledge.setTextColor(ContextCompat.getColor(this, R.color.tv_32));
                tvKnowledge.setAlpha(0.3f);
                ivSetting.setImageResource(R.mipmap.ic_tab_setting_n_);
                ivSetting.setAlpha(0.3f);
                tvSetting.setTextColor(ContextCompat.getColor(this, R.color.tv_32));
                tvSetting.setAlpha(0.3f);
                viewTag.setBackgroundResource(R.drawable.shape_bg_red_ring);
                break;
            case R.id.lnKnowledge:
                ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true).statusBarColor(R.color.bg_f7).init();
                lnBottom.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white));
                viewPager.setCurrentItem(3, false);
                ivDetect.setImageResource(R.mipmap.ic_tab_detect_n);
                ivDetect.setAlpha(0.3f);
                tvDetect.setTextColor(ContextCompat.getColor(this, R.color.tv_32));
                tvDetect.setAlpha(0.3f);

                ivAnalysis.setImageResource(R.mipmap.ic_tab_analysis_n_);
                ivAnalysis.setAlpha(1.0f);
                tvAnalysis.setTextColor(ContextCompat.getColor(this, R.color.tv_32));
                tvAnalysis.setAlpha(0.3f);
                ivHistory.setImageResource(R.mipmap.ic_tab_history_n_);
                ivHistory.setAlpha(0.3f);
                tvHistory.setTextColor(ContextCompat.getColor(this, R.color.tv_32));
                tvHistory.setAlpha(0.3f);
                ivKnowledge.setImageResource(R.mipmap.ic_knowledge_s);
                ivKnowledge.setColorFilter(ContextCompat.getColor(this, R.color.color_ff4156_100));
                ivKnowledge.setAlpha(1.0f);
                tvKnowledge.setTextColor(ContextCompat.getColor(this, R.color.tv_ff4156));
                tvKnowledge.setAlpha(1.0f);
                ivSetting.setImageResource(R.mipmap.ic_tab_setting_n_);
                ivSetting.setAlpha(0.3f);
                tvSetting.setTextColor(ContextCompat.getColor(this, R.color.tv_32));
                tvSetting.setAlpha(0.3f);
                viewTag.setBackgroundResource(R.drawable.shape_bg_red_ring);
                break;
            case R.id.lnSetting:
                ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true).statusBarColor(R.color.bg_f7).init();
                lnBottom.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white));
                viewPager.setCurrentItem(4, false);
                ivDetect.setImageResource(R.mipmap.ic_tab_detect_n);
                ivDetect.setAlpha(0.3f);
                tvDetect.setTextColor(ContextCompat.getColor(this, R.color.tv_32));
                tvDetect.setAlpha(0.3f);

                ivAnalysis.setImageResource(R.mipmap.ic_tab_analysis_n_);
                ivAnalysis.setAlpha(1.0f);
                tvAnalysis.setTextColor(ContextCompat.getColor(this, R.color.tv_32));
                tvAnalysis.setAlpha(0.3f);
                ivHistory.setImageResource(R.mipmap.ic_tab_history_n_);
                ivHistory.setAlpha(0.3f);
                tvHistory.setTextColor(ContextCompat.getColor(this, R.color.tv_32));
                tvHistory.setAlpha(0.3f);
                ivKnowledge.setImageResource(R.mipmap.ic_knowledge_n);
                ivKnowledge.setColorFilter(ContextCompat.getColor(this, R.color.tv_32));
                ivKnowledge.setAlpha(0.3f);
                tvKnowledge.setTextColor(ContextCompat.getColor(this, R.color.tv_32));
                tvKnowledge.setAlpha(0.3f);
                ivSetting.setImageResource(R.mipmap.ic_tab_setting_s);
                ivSetting.setAlpha(1.0f);
                tvSetting.setTextColor(ContextCompat.getColor(this, R.color.tv_ff4156));
                tvSetting.setAlpha(1.0f);
                viewTag.setBackgroundResource(R.drawable.shape_bg_red_ring);
                break;
        }
    }

    private void showVipProDialog(String payType) {
        // Stores VIP even when the caller already did, so every path into this dialog leaves the
        // flag set. Use Now closes the dialog and calls recreatePage with the original payType.
        SpUtil.setVip(true);
        if (vipDialog == null || !vipDialog.isShow()) {
            vipDialog = AnyLayer.with(this).contentView(R.layout.dialog_vip_pro).cancelableOnTouchOutside(false).cancelableOnClickKeyBack(false).backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000)).onClickToDismiss(R.id.tvUseNow, (anyLayer, view) -> {
                recreatePage(payType);
            });
            vipDialog.show();
        }
    }

    //显示升级弹窗
    private void showUpdateDialog(boolean isForce) {
        // A forced update cannot be closed by an outside tap or the back key, and its close icon
        // is invisible. Tapping update then starts the download but keeps the dialog open. A
        // non-forced update closes after starting it.
        AnyLayer.with(this).contentView(R.layout.dialog_update).cancelableOnTouchOutside(!isForce).cancelableOnClickKeyBack(!isForce).backgroundColorInt(getResources().getColor(R.color.bg_90000)).bindData(anyLayer -> {
            ImageView ivDismiss = anyLayer.getView(R.id.ivDismiss);
            ivDismiss.setVisibility(isForce ? View.INVISIBLE : View.VISIBLE);
        }).onClickToDismiss(R.id.ivDismiss).onClick(R.id.tvUpdate, (anyLayer, view) -> {
            BFYMethod.updateApk(this);
            //如果不是强制更新
            if (!isForce){
                anyLayer.dismiss();
            }
        }).show();
    }

    /**
     * 显示分享
     */
    private void showShareDialog() {
        // The share button starts sharing and then closes the dialog; the dismiss icon only closes
        // it.
        AnyLayer.with(this).contentView(R.layout.dialog_share).backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000)).onClick(R.id.tvShare, (anyLayer, view) -> {
            BFYMethod.share(this);
            anyLayer.dismiss();
        }).onClickToDismiss(R.id.ivDismiss).show();
    }

    /**
     * 显示评分
     */
    private void showScoreDialog() {
        // The positive button opens the rating flow; the complaint button opens the feedback URL.
        // Both close the dialog afterwards.
        AnyLayer.with(this).contentView(R.layout.dialog_score).backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000)).onClick(R.id.tvWellReceived, (anyLayer, view) -> {
            BFYMethod.score(this);
            anyLayer.dismiss();
        }).onClick(R.id.tvComplaints, (anyLayer, view) -> {
            BFYMethod.openUrl(this, com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeFeedBack);
            anyLayer.dismiss();
        }).onClickToDismiss(R.id.ivDismiss).show();
    }

    //重建 页面
    private void recreatePage(String payType) {
        // Re-applies selectPage for the page already showing, so the tab styling is rebuilt after
        // the purchase. For example, current item 2 re-selects lnHistory.
        switch (viewPager.getCurrentItem()) {
            case 2:
                selectPage(R.id.lnHistory);
                break;
            case 1:
                selectPage(R.id.lnAnalysis);
                break;
            case 0:
                selectPage(R.id.lnDetect);
                break;
            case 3:
                selectPage(R.id.lnKnowledge);
                break;
            case 4:
                selectPage(R.id.lnSetting);
                break;
        }
        //对从哪里点进来  进行跳转
        if (payType != null) {
            switch (payType) {
                case "notice":
                    selectPage(R.id.lnSetting);
                    new Thread(() -> AlarmUtil.notifyByAlarm(this)).start();
                    break;
                case "history_detail":
                    if (historyFragment != null) {
                        historyFragment.goToDetailActivity();
                    }
                    break;
            }

        }
    }

    public void showBottomVipTipDialog(String analyze) {
        // Delegates with a null payType; the delegate assigns analyze again.
        this.analyze = analyze;
        showBottomVipTipDialog(analyze, null);
    }

    public void showBottomVipTipDialog(String analyze, String payType) {
        this.analyze = analyze;
        // Returns without starting anything when ProVipActivity is already on top, so repeated
        // taps do not stack copies of it.
        if (ActivityUtils.getTopActivity() instanceof ProVipActivity) return;
        Intent intent = new Intent(this, ProVipActivity.class);
        intent.putExtra("analyze", analyze);
        if (payType != null) {
            intent.putExtra("payType", payType);
        }
        // Only "inter_profile" starts the activity for a result, with code 122, so its outcome
        // returns to onActivityResult. A null analyze throws NullPointerException here.
        if (analyze.equals("inter_profile")) {
            startActivityForResult(intent, 122);
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissionList, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissionList, grantResults);
        // Code 18 re-runs the order check. Code 291 comes from both camera dialogs: a grant
        // re-enters beginDetect, which now passes the permission check, and a denial does nothing.
        if (permissionList.length > 0 || grantResults.length > 0) {
            switch (requestCode) {
                case 18:
                    checkOrder();
                    break;
                case 291:
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        //权限不通过
                    } else {
                        //开始检测
                        beginDetect(0);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts to result code 144 whatever the request code was, and shows the dialog variant
        // that opens the profile screen.
        if (resultCode == 144) {
            showVipProDialog();
        }
    }

    private void showVipProDialog() {
        // Same one-at-a-time guard and VIP write as the other overload. Use Now opens the profile
        // screen through settingFragment instead of calling recreatePage.
        SpUtil.setVip(true);
        if (vipDialog == null || !vipDialog.isShow()) {
            vipDialog = AnyLayer.with(this).contentView(R.layout.dialog_vip_pro).cancelableOnTouchOutside(false).cancelableOnClickKeyBack(false).backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000)).onClickToDismiss(R.id.tvUseNow, (anyLayer, view) -> {
                if (settingFragment != null) {
                    settingFragment.startProfileActivity();
                }
            });
            vipDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Two presses within 1000 ms are needed to leave. For example, a press at 5000 ms shows
        // the toast and stores 5000. A press at 5600 ms (difference 600) exits. A press at 6200 ms
        // instead (difference 1200) shows the toast again and stores the new time.
        if (System.currentTimeMillis() - lastTime < 1000) {
            super.onBackPressed();
        } else {
            lastTime = System.currentTimeMillis();
            ToastUtils.showLong(R.string.toast_exist_app);
        }
    }

    @Override
    public int getLayoutId() {
        // Layout resource for this screen; every @BindView and @OnClick id above must exist in it.
        return R.layout.activity_main_new;
    }
}
