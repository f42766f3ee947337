/*
 * Shows the app name, a hidden version line and a new-version badge, and sends taps on its rows to
 * other screens, web pages or an update check. The version text starts invisible and appears only
 * after a burst of rapid taps on the root layout. That burst is counted through lastClickTime and
 * times, which keep their values between clicks. Row taps reach onClick through the binding class,
 * which looks up the annotated views by id.
 */
package com.selverio.pgf.ldzg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.selverio.pgf.ldzg.app.MyApplication;

/**
 * 关于
 */
public class AboutActivity extends BaseActivity {
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.tvAppName)
    TextView tvAppName;
    @BindView(R.id.viewTag)
    View viewTag;
    @BindView(R.id.iv_new_update)
    ImageView iv_new_update;//关于页面新版本提示

    @BindView(R.id.cl_about)
    ConstraintLayout cl_about;

    /**
     * Time of the previous root-layout tap; because it starts at 0, the first tap always begins a
     * new burst.
     */
    private long lastClickTime;
    //点击版本号显示
    private int times = 0;

    //400毫秒内连续点击五次
    private boolean isClickFiveTimes() {
        long currentTime = System.currentTimeMillis();
        // The gap is compared as an absolute value, and a tap 400 ms or more after the last one
        // restarts the count at 0. Since the first tap of a burst sets times to 0, six taps, each
        // within 400 ms of the one before, are needed to reach times == 5 and return true. The
        // counter is then cleared so the next burst starts fresh.
        if (Math.abs(currentTime - lastClickTime) < 400) {
            times++;
        } else {
            times = 0;
        }
        lastClickTime = currentTime;
        if (times >= 5) {
            times = 0;
            return true;
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        //获取当前版本
        tvAppName.setText(AppUtils.getAppName());
        // The version line joins the localized label, the installed version name and the value
        // BFYMethod.getRelyVersion returns for BuildConfig.relyVersion.
        tvVersion.setText(String.format("%s %s / %s", getString(R.string.version), AppUtils.getAppVersionName(), BFYMethod.getRelyVersion(BuildConfig.relyVersion)));
        showUpdateTips();
        //隐藏版本号
        tvVersion.setVisibility(View.INVISIBLE);
        //连点五次version 显示版本号
        cl_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isClickFiveTimes()) {//5次
                    tvVersion.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * 关于页面新版本展示
     */
    private void showUpdateTips() {
        // The static flag is read only here, once per initView, so a change to it while this
        // screen is open is not shown. INVISIBLE keeps the badge's space in the layout.
        if (MyApplication.isOldUpdate) {
            iv_new_update.setVisibility(View.VISIBLE);
        } else {
            iv_new_update.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume rather than once, so coming back from another screen refreshes
        // viewTag's state.
        privacyPolicyShowState(viewTag);
    }

    @OnClick({R.id.ivPageBack, R.id.flTermsOfUse, R.id.flPrecautions, R.id.flPrivacyPolicy, R.id.flUpdate, R.id.flCallUs})
    protected void onClick(View view) {
        switch (view.getId()) {
            //联系我们
            case R.id.flCallUs:
                // The launch is skipped when CallUsActivity is already on top, so a repeated tap
                // cannot stack a second copy.
                if (ActivityUtils.getTopActivity() instanceof CallUsActivity) {
                    return;
                }
                startActivity(new Intent(this, CallUsActivity.class));
                break;
            case R.id.flPrecautions:
                if (ActivityUtils.getTopActivity() instanceof PrecautionsActivity) {
                    return;
                }
                startActivity(new Intent(this, PrecautionsActivity.class));
                break;
            //隐私政策
            case R.id.flPrivacyPolicy:
                // The remote PrivacyPolicy parameter is copied into SPUtils under the same key
                // before the page is opened.
                String url = BFYConfig.getOtherParamsForKey("PrivacyPolicy", "");
                SPUtils.getInstance().put("PrivacyPolicy", url);
                BFYMethod.openUrl(this, UrlType.UrlTypePrivacy);
                break;
            //用户协议
            case R.id.flTermsOfUse:
                BFYMethod.openUrl(this, UrlType.UrlTypeUserAgreement);
                break;
            case R.id.flUpdate:
                BFYMethod.getUpdateType(false, true, showUpdateType -> {
                    // Any update type other than ShowUpdateTypeNone starts the update;
                    // ShowUpdateTypeNone shows the latest-version toast instead.
                    if (showUpdateType != Enum.ShowUpdateType.ShowUpdateTypeNone) {
                        BFYMethod.updateApk(this);
                    } else {
                        ToastUtils.showLong(R.string.toast_latest_version);
                    }
                });
                break;
            case R.id.ivPageBack:
                finish();
                break;
        }
    }

}
