/*
 * Builds the results page for one stored heart-rate record. initView() loads the record from
 * Realm: the newest by dateTime, or the one matching the activity's "heartResult" extra. Each
 * analysis method turns the record's score, state, age, sex, height and weight into text, colours
 * and icons on one card, and chartAnalyze hands the saved samples to the line chart. When the user
 * is not VIP and ads are on, blur overlays cover the cards until a VIP event arrives or a rewarded
 * video ends with a reward. initView() runs again on every onResume and on every VIP event.
 */
package com.selverio.pgf.ldzg.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.BannerAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selverio.pgf.ldzg.DetailActivity;
import com.selverio.pgf.ldzg.MainActivity;
import com.selverio.pgf.ldzg.R;
import com.selverio.pgf.ldzg.adapter.RatingAdapter;
import com.selverio.pgf.ldzg.entity.HeartRateEntity;
import com.selverio.pgf.ldzg.entity.ProVipEvent;
import com.selverio.pgf.ldzg.entity.RateAdBean;
import com.selverio.pgf.ldzg.util.AdUtil;
import com.selverio.pgf.ldzg.util.AnalyzeUtil;
import com.selverio.pgf.ldzg.util.BannerCallback;
import com.selverio.pgf.ldzg.util.CommonUtil;
import com.selverio.pgf.ldzg.util.CustomDateUtil;
import com.selverio.pgf.ldzg.util.SpUtil;
import com.selverio.pgf.ldzg.view.BlurVIPView;
import com.selverio.pgf.ldzg.view.PeopleInformationView;

import io.realm.Realm;
import io.realm.Sort;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.anylayer.AnyLayer;

public class AnalysisFragment extends BaseFragment implements BannerAdCallback {
    /**
     * These seven flags are copied from the RateAdBean that matches the shown record. initView()
     * sets them again on every call, and each is false when no such bean exists.
     */
    public boolean isWatchFatAd;
    public boolean isWatchMetabolizeAd;
    public boolean isWatchLungAd;
    public boolean isWatchBloodAd;
    public boolean isWatchPressureAd;
    public boolean isWatchOtherAd;
    public boolean isWatchChartAd;
    @BindView(R.id.tvPageTitle)
    TextView tvPageTitle;
    @BindView(R.id.ivPageBack)
    ImageView ivPageBack;
    @BindView(R.id.lnEmpty)
    LinearLayout lnEmpty;
    @BindView(R.id.slView)
    NestedScrollView slView;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.lineChart)
    LineChart lineChart;
    @BindView(R.id.resultChart)
    ConstraintLayout resultChart;
    @BindView(R.id.tvLow)
    TextView tvLow;
    @BindView(R.id.tvHigh)
    TextView tvHigh;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.viewSlow)
    LinearLayout viewSlow;
    @BindView(R.id.viewNormal)
    LinearLayout viewNormal;
    @BindView(R.id.viewFast)
    LinearLayout viewFast;
    @BindView(R.id.tvHealthLevelTip)
    TextView tvHealthLevelTip;
    @BindView(R.id.tvHealthLevelDes)
    TextView tvHealthLevelDes;
    @BindView(R.id.ivIndicatorLow)
    ImageView ivIndicatorLow;
    @BindView(R.id.ivIndicatorNormal)
    ImageView ivIndicatorNormal;
    @BindView(R.id.ivIndicatorFast)
    ImageView ivIndicatorFast;
    @BindView(R.id.rvRating)
    RecyclerView rvRating;
    @BindView(R.id.ivPressureState)
    ImageView ivPressureState;
    @BindView(R.id.tvPressureTip)
    TextView tvPressureTip;
    @BindView(R.id.tvMetabolizeTip)
    TextView tvMetabolizeTip;
    @BindView(R.id.tvEndurancePercent)
    TextView tvLungPercent;
    @BindView(R.id.tvLungUnit)
    TextView tvLungUnit;
    @BindView(R.id.ivLungState)
    ImageView ivLungState;
    @BindView(R.id.ivHighBloodState)
    ImageView ivHighBloodState;
    @BindView(R.id.lnHighBloodContent)
    LinearLayout lnHighBloodContent;
    @BindView(R.id.tvDiseasePercent)
    TextView tvDiseasePercent;
    @BindView(R.id.tvDiseaseUnit)
    TextView tvDiseaseUnit;
    @BindView(R.id.ivFatState)
    ImageView ivFatState;
    @BindView(R.id.tvPhysiquePercent)
    TextView tvPhysiquePercent;
    @BindView(R.id.tvFatUnit)
    TextView tvFatUnit;
    @BindView(R.id.tvDisease)
    TextView tvDisease;
    @BindView(R.id.tvDiseaseAnalyze)
    TextView tvDiseaseAnalyze;
    @BindView(R.id.tvPhysiqueTip)
    TextView tvPhysiqueTip;
    @BindView(R.id.tvLungAnalyze)
    TextView tvLungAnalyze;
    @BindView(R.id.tvPhysiqueAnalyze)
    TextView tvPhysiqueAnalyze;
    @BindView(R.id.tvOtherAnalyze)
    TextView tvOtherAnalyze;
    @BindView(R.id.tvOtherTip)
    TextView tvOtherTip;
    @BindView(R.id.clNoVip)
    ConstraintLayout clNoVip;
    @BindView(R.id.tvTip)
    TextView tvTip;
    //体态状态
    @BindView(R.id.ivBodyState)
    ImageView ivBodyState;
    //体态百分比
    @BindView(R.id.tvBodyPercent)
    TextView tvBodyPercent;
    //体态提示
    @BindView(R.id.tvBodyTips)
    TextView tvBodyTips;
    //分析提示
    @BindView(R.id.tvAnalysisTip)
    TextView tvAnalysisTip;
    //分析提示
    @BindView(R.id.lnAnalysisTip)
    LinearLayout lnAnalysisTip;
    // 代谢卡片
    @BindView(R.id.cardMetabolize)
    ConstraintLayout cardMetabolize;
    // 高血压卡片
    @BindView(R.id.cardHighLevel)
    ConstraintLayout cardHighLevel;
    // 心肺耐力卡片
    @BindView(R.id.cardEndurance)
    ConstraintLayout cardEndurance;
    // 体质卡片
    @BindView(R.id.cardFat)
    ConstraintLayout cardFat;
    // 压力卡片
    @BindView(R.id.cardPressure)
    ConstraintLayout cardPressure;
    // 其他卡片
    @BindView(R.id.cardOther)
    ConstraintLayout cardOther;

    @BindView(R.id.ivFatNoVip)
    ImageView ivFatNoVip;
    @BindView(R.id.ivHighBloodNoVip)
    ImageView ivHighBloodNoVip;
    @BindView(R.id.ivLungNoVip)
    ImageView ivLungNoVip;
    @BindView(R.id.ivMetabolizeNoVip)
    ImageView ivMetabolizeNoVip;
    @BindView(R.id.ivOtherNoVip)
    ImageView ivOtherNoVip;
    @BindView(R.id.ivPressureNoVip)
    ImageView ivPressureNoVip;

    @BindView(R.id.blv_body_vip)
    BlurVIPView blv_body_vip;
    @BindView(R.id.blv_other_vip)
    BlurVIPView blv_other_vip;
    @BindView(R.id.blv_fat_vip)
    BlurVIPView blv_fat_vip;
    @BindView(R.id.blv_metabolize_vip)
    BlurVIPView blv_metabolize_vip;
    @BindView(R.id.blv_high_blood_vip)
    BlurVIPView blv_high_blood_vip;
    @BindView(R.id.blv_pressure_vip)
    BlurVIPView blv_pressure_vip;
    @BindView(R.id.blv_endurance_vip)
    BlurVIPView blv_endurance_vip;
    @BindView(R.id.csl_center_vip)
    ConstraintLayout csl_center_vip;
    // 图表蒙层
    @BindView(R.id.ivBgChart)
    ImageView ivBgChart;
    //压力提示信息
    @BindView(R.id.tv_tips_pressure)
    TextView tv_tips_pressure;
    //脂肪百分比单位
    @BindView(R.id.tv_body_percent_unit)
    TextView tv_body_percent_unit;
    //体态提示信息
    @BindView(R.id.tv_tips_body)
    TextView tv_tips_body;
    //代谢提示信息
    @BindView(R.id.tv_tips_metabolize)
    TextView tv_tips_metabolize;
    //横幅广告关闭按钮
    @BindView(R.id.iv_banner_close)
    ImageView iv_banner_close;
    @BindView(R.id.flBannerAd)
    FrameLayout flBannerAd;
    // 体质提示信息
    @BindView(R.id.tv_tips_fat)
    TextView tv_tips_fat;
    @BindView(R.id.tv_tips_high_blood)
    TextView tv_tips_high_blood;
    // 心肺耐力提示信息
    @BindView(R.id.tv_tips_endurance)
    TextView tv_tips_endurance;
    //其他提示信息
    @BindView(R.id.tv_tips_other)
    TextView tv_tips_other;

    @BindView(R.id.piv_data)
    PeopleInformationView piv_data;

    /**
     * Record currently on screen. initView() replaces it on every call and sets it to null when no
     * record matches, in which case initView() returns before any analysis method runs. Every
     * analysis method reads its fields directly, so none of them may be called while it is null.
     */
    private HeartRateEntity heartRateEntity;

    private int currentCard = 1;
    private Realm realm;
    private Realm rateAdRealm;
    /**
     * The RateAdBean keyed by the shown record's dateTime, score and state, or null if none has
     * been stored. initView() looks it up again on every call.
     */
    private RateAdBean rateAdEntity;
    private boolean isOpenChart;

    /**
     * Set by initView(Bundle) to "banner1" when the activity carries no "heartResult" extra, and
     * to "banner2" otherwise. It stays empty when no banner is requested.
     */
    private String bannerKey = "";
    /**
     * Holds the reward result of the most recent rewarded-video close in this fragment instance.
     * initView() keeps the overlays hidden while it is true, so a reward survives later onResume
     * refreshes until a close without reward clears it.
     */
    private boolean isShowRewardVideoAd = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_analysis;
    }

    /**
     * title is indexed by newState and titleOld by state minus one, so titleOld covers state
     * values 1 to 4. healthLevelAnalyze uses titleOld only when newState is 0, so title[0] is
     * never reached through that path. An index outside either array throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] title = {"常规状态", "步行状态", "跑步状态", "舒缓运动", "剧烈运动", "饭后", "空腹状态"};
    private String[] titleOld = {"常规状态", "静息状态", "步行状态", "运动状态"};

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvAnalysisTip.setSelected(true);
        // The chart's styling is applied once here, before any data. setLineChartData later only
        // swaps values and zoom, and onMessageEvent calls initLineChart again after a VIP change.
        initLineChart();
        // Two instances from the default configuration are taken on this thread, and closed at
        // onDestroy. All queries in this fragment run on it.
        realm = Realm.getDefaultInstance();
        rateAdRealm = Realm.getDefaultInstance();
        // The banner is requested only when the user is not VIP, the fragment is attached and
        // BFYMethod.isShowAdState() is true. Its key depends on whether the page was opened for a
        // specific record (non-zero "heartResult") or for the newest one.
        if (!SpUtil.getVip() && isAdded() && BFYMethod.isShowAdState()) {
            if (requireActivity().getIntent().getLongExtra("heartResult", 0) == 0) {
                bannerKey = "banner1";
            } else {
                bannerKey = "banner2";
            }
            Log.e("hhc", "11" + bannerKey);
            // AdUtil places the banner in flBannerAd and uses iv_banner_close as its close
            // control. Both callback bodies here are empty; hiding on close is handled by this
            // fragment's own onHide.
            AdUtil.showBannerAd(requireActivity(), flBannerAd, iv_banner_close, bannerKey, new BannerCallback() {
                @Override
                public void onShow() {

                }

                @Override
                public void onHide() {
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribing in onStart and unsubscribing in onStop means a ProVipEvent posted while the
        // fragment is stopped is not delivered to it. The next onResume still calls initView(),
        // which reads SpUtil.getVip() directly.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the whole page each time the fragment resumes, so a record saved, or a VIP or
        // reward change made, while another screen was in front shows up on return.
        initView();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // initView(Bundle) opened both once, for the fragment's life; nothing reads them after it.
        realm.close();
        rateAdRealm.close();
    }

    public void scrollToTop() {
        // The null check covers calls made before view binding; isAdded() covers calls made after
        // detachment. Either case makes the call a no-op.
        if (slView != null && isAdded()) {
            slView.scrollTo(0, 0);
        }
    }

    @OnClick({R.id.iv_analysis_center_ad, R.id.iv_analysis_center_vip,
            R.id.ivOpenPro, R.id.ivShare, R.id.ivClose, R.id.ivPageBack, R.id.ivPressureNoVip,
            R.id.ivHighBloodNoVip, R.id.ivFatNoVip, R.id.ivLungNoVip, R.id.ivMetabolizeNoVip, R.id.ivOtherNoVip,
            R.id.blv_body_vip, R.id.blv_high_blood_vip, R.id.blv_fat_vip, R.id.blv_endurance_vip,
            R.id.blv_metabolize_vip, R.id.blv_pressure_vip, R.id.blv_other_vip, R.id.tv_tips_body,
            R.id.tv_tips_high_blood, R.id.tv_tips_fat, R.id.tv_tips_endurance, R.id.tv_tips_metabolize,
            R.id.tv_tips_pressure, R.id.ivBodyQuestion, R.id.ivHighBloodQuestion, R.id.ivFatQuestion, R.id.ivLungQuestion,
            R.id.ivMetabolizeQuestion, R.id.ivPressureEndurance, R.id.ivOtherQuestion, R.id.ivBgChart, R.id.tv_tips_other})
    protected void onClick(View v) {
        // Every branch below uses requireActivity() or a bound view, and requireActivity() throws
        // once the fragment is detached, so a late click is ignored here.
        if (!isAdded()) {
            return;
        }
        switch (v.getId()) {
            // The centre ad button goes straight to the video flow without logging an event first,
            // unlike the per-card ad buttons further down.
            case R.id.iv_analysis_center_ad:
                showVideoAdTipDialog(R.id.iv_analysis_center_ad);
                break;
            case R.id.ivOpenPro:
            case R.id.iv_analysis_center_vip:
            case R.id.blv_body_vip:
            case R.id.blv_endurance_vip:
            case R.id.blv_fat_vip:
            case R.id.blv_high_blood_vip:
            case R.id.blv_metabolize_vip:
            case R.id.blv_other_vip:
            case R.id.blv_pressure_vip:
            case R.id.ivBgChart:
                // All VIP entry points log the same event, then ask the host for its bottom VIP
                // dialog. The cast assumes the host is MainActivity or DetailActivity; any other
                // host would throw ClassCastException in the else branch.
                umengAnalyze("029_.2.0.0_paid3");
                if (requireActivity() instanceof MainActivity) {
                    ((MainActivity) requireActivity()).showBottomVipTipDialog("037_.2.0.0_paid10");
                } else {
                    ((DetailActivity) requireActivity()).showBottomVipTipDialog("037_.2.0.0_paid10");
                }
                break;
            // Each per-card ad button logs its own event and passes its view id to the video flow.
            // showVideoAd uses that id to pick a second event to log once the ad is shown.
            case R.id.ivFatNoVip:
                umengAnalyze("011_.2.0.0_ad11");
                showVideoAdTipDialog(R.id.ivFatNoVip);
                break;
            case R.id.ivMetabolizeNoVip:
                umengAnalyze("014_.2.0.0_ad14");
                showVideoAdTipDialog(R.id.ivMetabolizeNoVip);
                break;
            case R.id.ivPressureNoVip:
                umengAnalyze("017_.2.0.0_ad17");
                showVideoAdTipDialog(R.id.ivPressureNoVip);
                break;
            case R.id.ivHighBloodNoVip:
                umengAnalyze("005_.2.0.0_ad5");
                showVideoAdTipDialog(R.id.ivHighBloodNoVip);
                break;
            case R.id.ivLungNoVip:
                umengAnalyze("008_.2.0.0_ad8");
                showVideoAdTipDialog(R.id.ivLungNoVip);
                break;
            case R.id.ivOtherNoVip:
                umengAnalyze("020_.2.0.0_ad20");
                showVideoAdTipDialog(R.id.ivOtherNoVip);
                break;
            case R.id.ivShare:
                BFYMethod.share(requireActivity());
                break;
            case R.id.ivClose:
                // Only hides the tip strip. initView() sets it visible again on its next run if
                // the overlays are still in force.
                lnAnalysisTip.setVisibility(View.GONE);
                break;
            case R.id.ivPageBack:
                // Going back starts MainActivity in a new task with "analysis" set to false, then
                // finishes the current activity rather than popping the back stack.
                Intent data = new Intent(requireActivity(), MainActivity.class);
                data.putExtra("analysis", false);
                data.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(data);
                requireActivity().finish();
                break;
            case R.id.tv_tips_body:
                // Tapping a tip bubble hides it with INVISIBLE rather than GONE, so the
                // surrounding card keeps its layout. initView() also resets all seven bubbles to
                // INVISIBLE on each run.
                tv_tips_body.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_tips_high_blood:

                tv_tips_high_blood.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_tips_fat:

                tv_tips_fat.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_tips_endurance:
                tv_tips_endurance.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_tips_metabolize:
                tv_tips_metabolize.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_tips_other:
                tv_tips_other.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_tips_pressure:
                tv_tips_pressure.setVisibility(View.INVISIBLE);
                break;
            case R.id.ivBodyQuestion:
                // Each question icon toggles its card's tip bubble. A second tap, or a tap on the
                // bubble itself, hides it again.
                if (tv_tips_body.getVisibility() == View.VISIBLE) {
                    tv_tips_body.setVisibility(View.INVISIBLE);
                } else {
                    tv_tips_body.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ivHighBloodQuestion:
                if (tv_tips_high_blood.getVisibility() == View.VISIBLE) {
                    tv_tips_high_blood.setVisibility(View.INVISIBLE);
                } else {
                    tv_tips_high_blood.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ivFatQuestion:
                if (tv_tips_fat.getVisibility() == View.VISIBLE) {
                    tv_tips_fat.setVisibility(View.INVISIBLE);
                } else {
                    tv_tips_fat.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ivLungQuestion:
                if (tv_tips_endurance.getVisibility() == View.VISIBLE) {
                    tv_tips_endurance.setVisibility(View.INVISIBLE);
                } else {
                    tv_tips_endurance.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ivMetabolizeQuestion:
                if (tv_tips_metabolize.getVisibility() == View.VISIBLE) {
                    tv_tips_metabolize.setVisibility(View.INVISIBLE);
                } else {
                    tv_tips_metabolize.setVisibility(View.VISIBLE);
                }
                break;
            // The pressure card's question icon uses the id ivPressureEndurance; like the other
            // question icons, it toggles tv_tips_pressure.
            case R.id.ivPressureEndurance:

                if (tv_tips_pressure.getVisibility() == View.VISIBLE) {
                    tv_tips_pressure.setVisibility(View.INVISIBLE);
                } else {
                    tv_tips_pressure.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ivOtherQuestion:

                if (tv_tips_other.getVisibility() == View.VISIBLE) {
                    tv_tips_other.setVisibility(View.INVISIBLE);
                } else {
                    tv_tips_other.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    private void showVideoAdTipDialog(int adId) {
        // Shows a loading layer that cannot be dismissed by touching outside it or by the back
        // key. The user therefore always waits the full delay below before the video request
        // starts.
        AnyLayer dialog = AnyLayer.with(requireContext())
                .contentView(R.layout.dialog_video_ad_tip)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .bindData(layer -> {
                    ImageView ivLoading = layer.getView(R.id.ivLoading);
                    // 0.5 of its own size pivots the spinner about its centre; it spins until the
                    // layer goes away.
                    RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setDuration(1500);
                    rotateAnimation.setInterpolator(new LinearInterpolator());
                    rotateAnimation.setRepeatCount(Animation.INFINITE);
                    rotateAnimation.setRepeatMode(Animation.RESTART);
                    ivLoading.startAnimation(rotateAnimation);
                });
        dialog.show();
        // After 2000 ms the layer is dismissed if it is still showing and the ad request is made
        // with the same id. The Handler is created on the click's thread, so the posted runnable
        // runs there; showVideoAd checks isAdded() because the user may leave during this wait.
        new Handler().postDelayed(() -> {
            if (dialog.isShow()) {
                dialog.dismiss();
            }
            showVideoAd(adId);
        }, 2000);
    }

    /**
     * Requests a rewarded video and reacts to its callbacks. A rewarded close reveals the chart
     * and removes every overlay; a close without reward shows a toast. The host's loading dialog
     * covers the wait, and each callback takes it down again after 300 ms.
     */
    private void showVideoAd(int adId) {
        if (!isAdded()) {
            return;
        }
        // The host must be MainActivity or DetailActivity: any other activity would fail the cast
        // in the else branch.
        if (requireActivity() instanceof MainActivity) {
            ((MainActivity) requireActivity()).showLoadingDialog();
        } else {
            ((DetailActivity) requireActivity()).showLoadingDialog();
        }

        // Ad server and the "adJson" parameter come from BFYConfig. "adJson" falls back to an
        // empty string when it is not configured.
        BFYAdMethod.showRewardVideoAd(requireActivity(), true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new RewardVideoAdCallBack() {
            @Override
            public void onShowRewardVideo(boolean isDisplay) {
                //广告加载成功，展示广告
                new Handler().postDelayed(() -> {
                    if (getActivity() == null) return;
                    if (requireActivity() instanceof MainActivity) {
                        ((MainActivity) requireActivity()).dismissLoadingDialog();
                    } else {
                        ((DetailActivity) requireActivity()).dismissLoadingDialog();
                    }
                }, 300);
                // Logs a second, per-card event now that the ad is actually on screen. The centre
                // ad id has no case here, so its flow logs nothing at this point.
                switch (adId) {
                    case R.id.ivFatNoVip:
                        umengAnalyze("012_.2.0.0_ad12");
                        break;
                    case R.id.ivHighBloodNoVip:
                        umengAnalyze("006_.2.0.0_ad6");
                        break;
                    case R.id.ivLungNoVip:
                        umengAnalyze("009_.2.0.0_ad9");
                        break;
                    case R.id.ivMetabolizeNoVip:
                        umengAnalyze("015_.2.0.0_ad15");
                        break;
                    case R.id.ivPressureNoVip:
                        umengAnalyze("018_.2.0.0_ad18");
                        break;
                    case R.id.ivOtherNoVip:
                        umengAnalyze("021_.2.0.0_ad21");
                        break;
                }
            }

            @Override
            public void onCloseRewardVideo(boolean isReward) {
                // The user may have left the page while the ad loaded or played: the fragment has
                // no activity then, and nothing here is left to update.
                if (getActivity() == null) return;
                //广告关闭
                isShowRewardVideoAd = isReward;
                // Remembering the result lets the next initView() keep the overlays off after a
                // reward. A close without reward sets it back to false, so an earlier reward in
                // this fragment instance stops counting.
                Log.e("2321313", "onCloseRewardVideo:1 " + isReward);
                new Handler().postDelayed(() -> {
                    if (getActivity() == null) return;
                    if (requireActivity() instanceof MainActivity) {
                        ((MainActivity) requireActivity()).dismissLoadingDialog();
                    } else {
                        ((DetailActivity) requireActivity()).dismissLoadingDialog();
                    }
                }, 300);
                if (isReward) {
                    // Reveals the same views that initView()'s non-gated branch shows and hides
                    // the same overlays, so the page looks identical to the VIP layout. The card
                    // contents were already filled by initView(), so only visibility changes.
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            lineChart.setVisibility(View.VISIBLE);
                            ivBgChart.setVisibility(View.GONE);
                            blv_other_vip.setVisibility(View.GONE);
                            blv_fat_vip.setVisibility(View.GONE);
                            blv_metabolize_vip.setVisibility(View.GONE);
                            blv_body_vip.setVisibility(View.GONE);
                            blv_endurance_vip.setVisibility(View.GONE);
                            blv_pressure_vip.setVisibility(View.GONE);
                            blv_high_blood_vip.setVisibility(View.GONE);
                            csl_center_vip.setVisibility(View.GONE);
                            lnAnalysisTip.setVisibility(View.GONE);
                        }
                    });
                } else {
                    CommonUtil.showToast(requireContext(), "未看完，不能获得奖励！");
                }
            }

            @Override
            public void onGetReward(boolean isReward, int i, String s, int i1, String s1) {
                // Only logs; the reveal is driven solely by onCloseRewardVideo's isReward flag.
                Log.e("2321313", "onCloseRewardVideo:2 " + isReward);
            }

            @Override
            public void onErrorRewardVideo(boolean advertisingIsViewed, String s, int i, boolean b) {
                // A load failure shows a retry toast and takes down the loading dialog after the
                // same 300 ms delay. No overlay state is changed, so the user can tap again.
                if (getActivity() == null) return;
                //广告加载失败
                Toast.makeText(requireActivity(), "加载失败，请重试！", Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(() -> {
                    if (getActivity() == null) return;
                    if (requireActivity() instanceof MainActivity) {
                        ((MainActivity) requireActivity()).dismissLoadingDialog();
                    } else {
                        ((DetailActivity) requireActivity()).dismissLoadingDialog();
                    }
                }, 300);
            }
        });
    }

    private void updateRateAdDatabase(int adId) {
        if (rateAdEntity == null) {
            rateAdRealm.beginTransaction();
            RateAdBean rateAdBean = rateAdRealm.createObject(RateAdBean.class);
            rateAdBean.date = heartRateEntity.dateTime;
            rateAdBean.bpmScore = heartRateEntity.score;
            rateAdBean.rateState = heartRateEntity.state;
            switch (adId) {
                case R.id.ivFatNoVip:
                    rateAdBean.isWatchFatAd = true;
                    break;
                case R.id.ivMetabolizeNoVip:
                    rateAdBean.isWatchMetabolizeAd = true;
                    break;
                case R.id.ivHighBloodNoVip:
                    rateAdBean.isWatchBloodAd = true;
                    break;
                case R.id.ivLungNoVip:
                    rateAdBean.isWatchLungAd = true;
                    break;
                case R.id.ivPressureNoVip:
                    rateAdBean.isWatchPressureAd = true;
                    break;
                case R.id.ivOtherNoVip:
                    rateAdBean.isWatchOtherAd = true;
                    break;
            }
            rateAdRealm.commitTransaction();
        } else {
            rateAdRealm.executeTransaction(realm1 -> {
                switch (adId) {
                    case R.id.ivFatNoVip:
                        rateAdEntity.isWatchFatAd = true;
                        break;
                    case R.id.ivMetabolizeNoVip:
                        rateAdEntity.isWatchMetabolizeAd = true;
                        break;
                    case R.id.ivHighBloodNoVip:
                        rateAdEntity.isWatchBloodAd = true;
                        break;
                    case R.id.ivLungNoVip:
                        rateAdEntity.isWatchLungAd = true;
                        break;
                    case R.id.ivPressureNoVip:
                        rateAdEntity.isWatchPressureAd = true;
                        break;
                    case R.id.ivOtherNoVip:
                        rateAdEntity.isWatchOtherAd = true;
                        break;
                }
            });
        }
        checkWatchAd();
    }

    private void checkWatchAd() {
        RateAdBean rateAdBean = rateAdRealm.where(RateAdBean.class)
                .equalTo("date", heartRateEntity.dateTime)
                .equalTo("bpmScore", heartRateEntity.score)
                .equalTo("rateState", heartRateEntity.state)
                .equalTo("isWatchBloodAd", true)
                .equalTo("isWatchLungAd", true)
                .equalTo("isWatchFatAd", true)
                .equalTo("isWatchMetabolizeAd", true)
                .equalTo("isWatchPressureAd", true)
                .equalTo("isWatchOtherAd", true)
                .findFirst();
        if (rateAdBean != null) {
            clNoVip.setVisibility(View.GONE);
        }
    }

    private void setWatchAdState(int adId) {
        switch (adId) {
            case R.id.ivFatNoVip:
                umengAnalyze("013_.2.0.0_ad13");
                cardFat.setVisibility(View.VISIBLE);
                ivFatNoVip.setVisibility(View.GONE);
                slView.post(() -> slView.scrollTo(0, cardFat.getTop()));
                slView.postDelayed(() -> slView.scrollTo(0, cardFat.getTop()), 300);
                break;
            case R.id.ivMetabolizeNoVip:
                umengAnalyze("016_.2.0.0_ad16");
                cardMetabolize.setVisibility(View.VISIBLE);
                ivMetabolizeNoVip.setVisibility(View.GONE);
                slView.post(() -> slView.scrollTo(0, cardMetabolize.getTop()));
                slView.postDelayed(() -> slView.scrollTo(0, cardMetabolize.getTop()), 300);
                break;
            case R.id.ivHighBloodNoVip:
                umengAnalyze("007_.2.0.0_ad7");
                cardHighLevel.setVisibility(View.VISIBLE);
                ivHighBloodNoVip.setVisibility(View.GONE);
                slView.post(() -> slView.scrollTo(0, cardHighLevel.getTop()));
                slView.postDelayed(() -> slView.scrollTo(0, cardHighLevel.getTop()), 300);
                break;
            case R.id.ivLungNoVip:
                umengAnalyze("010_.2.0.0_ad10");
                cardEndurance.setVisibility(View.VISIBLE);
                ivLungNoVip.setVisibility(View.GONE);
                slView.post(() -> slView.scrollTo(0, cardEndurance.getTop()));
                slView.postDelayed(() -> slView.scrollTo(0, cardEndurance.getTop()), 300);
                break;
            case R.id.ivPressureNoVip:
                umengAnalyze("019_.2.0.0_ad19");
                cardPressure.setVisibility(View.VISIBLE);
                ivPressureNoVip.setVisibility(View.GONE);
                slView.post(() -> slView.scrollTo(0, cardPressure.getTop()));
                slView.postDelayed(() -> slView.scrollTo(0, cardPressure.getTop()), 300);
                break;
            case R.id.ivOtherNoVip:
                umengAnalyze("022_.2.0.0_ad22");
                cardOther.setVisibility(View.VISIBLE);
                ivOtherNoVip.setVisibility(View.GONE);
                slView.post(() -> slView.scrollTo(0, cardOther.getTop()));
                slView.postDelayed(() -> slView.scrollTo(0, cardOther.getTop()), 300);
                break;
        }
    }

    private void showTipDialog() {
        AnyLayer.with(requireContext())
                .contentView(R.layout.dialog_tip)
                .backgroundColorInt(ContextCompat.getColor(requireActivity(), R.color.bg_30000))
                .onClickToDismiss(R.id.tvDismiss)
                .bindData(layer -> {
                    TextView tvTipContent = layer.getView(R.id.tvTipContent);
                    switch (currentCard) {
                        case 1:
                            tvTipContent.setText(R.string.high_blood_tip);
                            break;
                        case 2:
                            tvTipContent.setText(R.string.lung_tip_);
                            break;
                        case 3:
                            tvTipContent.setText(R.string.fat_tip_);
                            break;
                        case 4:
                            tvTipContent.setText(R.string.metabolize_tip_);
                            break;
                        case 5:
                            tvTipContent.setText(R.string.body_tip_);
                            break;
                    }
                })
                .show();
    }

    private void initLineChart() {
        // Zero viewport offsets let the plot fill the whole view. With every axis, the legend and
        // the description disabled, only the filled line is drawn.
        lineChart.setViewPortOffsets(0, 0, 0, 0);
        lineChart.getDescription().setEnabled(false);
        lineChart.setTouchEnabled(true);
        // Drag is on but scaling is off, so the user can pan along the samples while the zoom set
        // by setLineChartData stays fixed. The 500 ms animation plays on both axes.
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(true);
        lineChart.setDrawGridBackground(false);
        lineChart.setMaxHighlightDistance(300);
        lineChart.getXAxis().setEnabled(false);
        lineChart.getAxisLeft().setEnabled(false);
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.animateXY(500, 500);
        lineChart.invalidate();
    }

    private void setLineChartData(List<Integer> beats) {
        if (!isAdded()) {
            return;
        }
        // Returns when the fragment is detached or when chartData parsed to null, leaving whatever
        // the chart already showed.
        if (beats == null) {
            return;
        }
        // Old values are cleared before new ones are set, so a second record never mixes samples
        // with the first.
        if (lineChart.getLineData() != null) {
            lineChart.clearValues();
        }
        ArrayList<Entry> values = new ArrayList<>();
        // Each sample becomes one entry whose x is its list index, so x runs from 0 to size minus
        // one.
        for (int i = 0; i < beats.size(); i++) {
            values.add(new Entry(i, beats.get(i)));
        }
        // Equal minimum and maximum fix the visible window at 35 x units whatever the sample
        // count. Data wider than that is reached by dragging.
        lineChart.setVisibleXRangeMaximum(35);
        lineChart.setVisibleXRangeMinimum(35);
        LineDataSet lineDataSet;
        // If the chart still holds a data set, its values are replaced and both the data and the
        // chart are told they changed. Otherwise a styled cubic line with a gradient fill is built
        // once and installed.
        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            lineDataSet = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            lineDataSet.setValues(values);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            lineDataSet = new LineDataSet(values, "");
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);

            lineDataSet.setCubicIntensity(0.2f);
            lineDataSet.setDrawFilled(true);
            lineDataSet.setDrawCircles(false);
            lineDataSet.setColor(ContextCompat.getColor(requireContext(), android.R.color.white));
            lineDataSet.setLineWidth(1.2f);
            lineDataSet.setDrawValues(false);
            lineDataSet.setHighLightColor(Color.WHITE);
            lineDataSet.setDrawHorizontalHighlightIndicator(false);
            // The fill is drawn down to the left axis minimum, so the gradient reaches the bottom
            // of the plotted range rather than stopping at y = 0.
            lineDataSet.setFillFormatter((dataSet, dataProvider) -> lineChart.getAxisLeft().getAxisMinimum());
            LineData lineData = new LineData(lineDataSet);
            lineDataSet.setFillDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.fade_chart));
            lineChart.setData(lineData);
        }
        // Horizontal zoom grows with sample count relative to 40. Example: 80 samples zoom x by 2
        // while y stays 1.
        float scaleX = (float) beats.size() / 40;
        lineChart.zoom(scaleX, 1f, 0, 0);
        if (lineChart.getData() != null) {
            // Highlighting is disabled after the data is set, because setData replaces the data
            // object whose flag this is.
            lineChart.getData().setHighlightEnabled(false);
        }
    }

    /**
     * Refreshes the entire page for the record chosen by the activity's "heartResult" extra. It
     * hides every card's content when no record is found; otherwise it fills every card and then
     * decides between the gated layout (blurs, centre prompt, chart hidden) and the open one.
     */
    public void initView() {
        if (!isAdded()) {
            return;
        }
        // A "heartResult" of 0, or no extra at all, selects the newest record. Any other value is
        // the exact dateTime of the record to show.
        long heartResult = requireActivity().getIntent().getLongExtra("heartResult", 0);
        if (heartResult == 0) {
            heartRateEntity = realm.where(HeartRateEntity.class)
                    .sort("dateTime", Sort.DESCENDING)
                    .findFirst();
        } else {
            // A specific record is opened from elsewhere, so the back button is shown. The
            // newest-record mode never changes the back button's visibility.
            ivPageBack.setVisibility(View.VISIBLE);
            heartRateEntity = realm.where(HeartRateEntity.class)
                    .equalTo("dateTime", heartResult)
                    .findFirst();
        }
        // With no record, the empty view replaces the scroll content and share is hidden. Chart,
        // overlays and cards keep their previous state because the method returns here.
        if (heartRateEntity == null) {
            lnEmpty.setVisibility(View.VISIBLE);
            slView.setVisibility(View.GONE);
            tvPageTitle.setText(R.string.state_analyze);
            ivShare.setVisibility(View.GONE);
            return;
        }
        // Ad-unlock flags are keyed on the record's dateTime, score and state together. A record
        // whose score or state changed would therefore find no bean, and all the flags would read
        // false.
        rateAdEntity = rateAdRealm.where(RateAdBean.class)
                .equalTo("date", heartRateEntity.dateTime)
                .equalTo("bpmScore", heartRateEntity.score)
                .equalTo("rateState", heartRateEntity.state)
                .findFirst();
        isWatchBloodAd = rateAdEntity != null && rateAdEntity.isWatchBloodAd;
        isWatchLungAd = rateAdEntity != null && rateAdEntity.isWatchLungAd;
        isWatchFatAd = rateAdEntity != null && rateAdEntity.isWatchFatAd;
        isWatchMetabolizeAd = rateAdEntity != null && rateAdEntity.isWatchMetabolizeAd;
        isWatchPressureAd = rateAdEntity != null && rateAdEntity.isWatchPressureAd;
        isWatchOtherAd = rateAdEntity != null && rateAdEntity.isWatchOtherAd;
        isWatchChartAd = rateAdEntity != null && rateAdEntity.isWatchChartAd;
        tv_tips_body.setVisibility(View.INVISIBLE);
        tv_tips_fat.setVisibility(View.INVISIBLE);
        tv_tips_high_blood.setVisibility(View.INVISIBLE);
        tv_tips_endurance.setVisibility(View.INVISIBLE);
        tv_tips_metabolize.setVisibility(View.INVISIBLE);
        tv_tips_other.setVisibility(View.INVISIBLE);
        tv_tips_pressure.setVisibility(View.INVISIBLE);
        // Passes the raw extra, so this receives 0 in newest-record mode rather than the shown
        // record's dateTime.
        piv_data.updateDate(heartResult);
        ivShare.setVisibility(View.VISIBLE);
        lnEmpty.setVisibility(View.GONE);
        slView.setVisibility(View.VISIBLE);
        // Each analysis writes only to its own card's views. The order matters only for
        // healthLevelAnalyze, which sets the page title that the empty case also writes.
        healthLevelAnalyze(heartRateEntity);
        bodyLevelAnalyze(heartRateEntity);
        metabolizeAnalyze(heartRateEntity);
        fatAnalyze(heartRateEntity);
        lungAnalyze(heartRateEntity);
        highBloodAnalyze(heartRateEntity);
        otherAge(heartRateEntity);
        pressureAnalyze(heartRateEntity);
        chartAnalyze(heartRateEntity);
        // Cards are always made visible and clNoVip is always hidden here. Whether the user may
        // read the cards is controlled only by the blur overlays below.
        tvTip.setVisibility(View.VISIBLE);
        clNoVip.setVisibility(View.GONE);
        cardHighLevel.setVisibility(View.VISIBLE);
        cardEndurance.setVisibility(View.VISIBLE);
        cardFat.setVisibility(View.VISIBLE);
        cardMetabolize.setVisibility(View.VISIBLE);
        cardPressure.setVisibility(View.VISIBLE);
        cardOther.setVisibility(View.VISIBLE);
        // The gated layout applies only when all three hold: the user is not VIP, the ad state is
        // on, and no reward has been kept in this fragment instance. Failing any one of them gives
        // the open layout.
        if (!SpUtil.getVip() && BFYMethod.isShowAdState() && !isShowRewardVideoAd) {
            ivBgChart.setVisibility(View.VISIBLE);
            lineChart.setVisibility(View.GONE);
            blv_other_vip.setVisibility(View.VISIBLE);
            blv_fat_vip.setVisibility(View.VISIBLE);
            blv_metabolize_vip.setVisibility(View.VISIBLE);

            blv_body_vip.setVisibility(View.VISIBLE);


            blv_endurance_vip.setVisibility(View.VISIBLE);
            blv_pressure_vip.setVisibility(View.VISIBLE);
            blv_high_blood_vip.setVisibility(View.VISIBLE);

            csl_center_vip.setVisibility(View.VISIBLE);
            lnAnalysisTip.setVisibility(View.VISIBLE);
        } else {
            lineChart.setVisibility(View.VISIBLE);
            ivBgChart.setVisibility(View.GONE);
            blv_other_vip.setVisibility(View.GONE);
            blv_fat_vip.setVisibility(View.GONE);
            blv_metabolize_vip.setVisibility(View.GONE);
            blv_body_vip.setVisibility(View.GONE);
            blv_endurance_vip.setVisibility(View.GONE);
            blv_pressure_vip.setVisibility(View.GONE);
            blv_high_blood_vip.setVisibility(View.GONE);
            csl_center_vip.setVisibility(View.GONE);
            lnAnalysisTip.setVisibility(View.GONE);
        }
    }

    /**
     * 移动滑动指示器位置(心率较低)
     *
     * @param value     心率相对区间起点的偏移
     * @param maxLength 区间长度
     */
    private void moveSlowIndicatorPosition(float value, float maxLength) {
        // The indicator is shown at once, but it can only be placed after layout, because
        // viewSlow's width is 0 until measured. The listener removes itself on the first callback,
        // so the margin is applied once per call.
        ivIndicatorLow.setVisibility(View.VISIBLE);
        viewSlow.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewSlow.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int length = viewSlow.getWidth();
                // The offset scales the score's distance into the segment by the segment's pixel
                // width. Example: value 20 of maxLength 40 on a 300 px wide segment gives a left
                // margin of 150 px.
                int moveLength = (int) (length / maxLength * value);
                // The margin is capped at the width minus 15 dp so the indicator stays inside the
                // segment. For example, a value equal to maxLength lands 15 dp before the
                // segment's right edge instead of at it.
                if (moveLength >= length - SizeUtils.dp2px(15f)) {
                    moveLength = length - SizeUtils.dp2px(15f);
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(moveLength, 0, 0, 0);
                ivIndicatorLow.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * 移动滑动指示器位置(心率常规)
     *
     * @param value     心率相对区间起点的偏移
     * @param maxLength 区间长度
     */
    private void moveNormalIndicatorPosition(float value, float maxLength) {
        // Same placement as the slow segment but measured against viewNormal. It is called for
        // scores inside the state's normal band, with value counted from that band's lower bound.
        ivIndicatorNormal.setVisibility(View.VISIBLE);
        viewNormal.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewNormal.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int length = viewNormal.getWidth();
                int moveLength = (int) (length / maxLength * value);
                if (moveLength >= length - SizeUtils.dp2px(15f)) {
                    moveLength = length - SizeUtils.dp2px(15f);
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(moveLength, 0, 0, 0);
                ivIndicatorNormal.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * 移动滑动指示器位置(心率较快)
     *
     * @param value     心率相对区间起点的偏移
     * @param maxLength 区间长度
     */
    private void moveFastIndicatorPosition(float value, float maxLength) {
        // Placement for the fast segment, measured against viewFast. It is called for every score
        // that is neither in the slow band nor in the normal band.
        ivIndicatorFast.setVisibility(View.VISIBLE);
        viewFast.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewFast.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int length = viewFast.getWidth();
                int moveLength = (int) (length / maxLength * value);
                if (moveLength >= length - SizeUtils.dp2px(15f)) {
                    moveLength = length - SizeUtils.dp2px(15f);
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(moveLength, 0, 0, 0);
                ivIndicatorFast.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * 压力分析
     */
    private void pressureAnalyze(HeartRateEntity entity) {
        // The card follows the speed category from AnalyzeUtil.analyzeSpeed: categories 1 and 2
        // get the normal text and icon, 3 is split further below. Any other value leaves the card
        // as it was.
        switch (AnalyzeUtil.analyzeSpeed(entity.score, entity.state)) {
            case 1:
            case 2:
                tvPressureTip.setText(R.string.pressure_tip_normal);
                ivPressureState.setImageResource(R.mipmap.ic_pressure_normal);
                break;
            case 3:
                // Category 3 compares the score with the state's maximum rate. Example: if
                // getRateMax returned 200 for the state, a score of 70 gives 0.35, above 0.3, so
                // the big-pressure text and icon are used.
                float rate = entity.score / (float) AnalyzeUtil.getRateMax(entity.state);
                if (rate > 0.3) {
                    tvPressureTip.setText(R.string.pressure_tip_big);
                    ivPressureState.setImageResource(R.mipmap.ic_pressure_big);
                } else {
                    tvPressureTip.setText(R.string.pressure_tip_litter);
                    ivPressureState.setImageResource(R.mipmap.ic_pressure_litter);
                }
                break;
        }
    }

    /**
     * 心率正常分析
     */
    private void healthLevelAnalyze(HeartRateEntity entity) {
        // All three indicators start hidden, so only the one moved below becomes visible for this
        // record.
        ivIndicatorLow.setVisibility(View.INVISIBLE);
        ivIndicatorNormal.setVisibility(View.INVISIBLE);
        ivIndicatorFast.setVisibility(View.INVISIBLE);
        String stateTitle;
        // A newState of 0 selects the label from titleOld using the state. For state 1 to 4 that
        // is titleOld[0] to titleOld[3]; any newState above 0 indexes title directly.
        if (entity.newState == 0) {
            stateTitle = titleOld[entity.state - 1];
        } else {
            stateTitle = title[entity.newState];

        }
        // Each state sets the three segment weights, picks a segment by score, places its
        // indicator and writes the tip, page title and reference band. A state outside 1 to 4
        // matches no case and leaves these views unchanged.
        switch (entity.state) {
            case 1:
                // Weights 1 : 1 : 3 match the segment lengths 40, 40 and 120 passed below, so
                // every segment has the same pixels per beat.
                viewSlow.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                viewNormal.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                viewFast.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 3));
                // Scores from 21 to 59 use the slow segment and 60 to 100 the normal one;
                // everything else, including 20 or less, falls to the fast segment. Example: score
                // 80 puts the normal indicator at 20 of 40, half way along.
                if (entity.score > 20 && entity.score < 60) {
                    moveSlowIndicatorPosition(entity.score - 20, 40);
                    tvHealthLevelTip.setText(String.format(getString(R.string.regular_heart_rate_1),
                            stateTitle, String.valueOf(entity.score), getString(R.string.slow_)));
                } else if (entity.score >= 60 && entity.score <= 100) {
                    moveNormalIndicatorPosition(entity.score - 60, 40);
                    tvHealthLevelTip.setText(String.format(getString(R.string.regular_heart_rate),
                            stateTitle, String.valueOf(entity.score)));
                } else {
                    moveFastIndicatorPosition(entity.score - 100, 120);
                    tvHealthLevelTip.setText(String.format(getString(R.string.regular_heart_rate_1),
                            stateTitle, String.valueOf(entity.score), getString(R.string.fast_l)));
                }
                // Chinese joins label and suffix with no space; other languages put a space
                // between them.
                tvPageTitle.setText(String.format(SpUtil.getLanguage().equals("zh") ? "%s%s" : "%s %s", stateTitle, getString(R.string.regular_analysis)));
                tvHealthLevelDes.setText(String.format(getString(R.string.person_pulse_tip), stateTitle, "60-100"));
                break;
            case 3:
                // Weights 1 : 1.5 : 2.5 match the lengths 40, 60 and 100 used below. The normal
                // band is 60 to 120.
                viewSlow.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                viewNormal.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.5f));
                viewFast.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2.5f));
                if (entity.score > 0 && entity.score < 60) {
                    moveSlowIndicatorPosition(entity.score - 20, 40);
                    tvHealthLevelTip.setText(String.format(getString(R.string.regular_heart_rate_1),
                            stateTitle, String.valueOf(entity.score), getString(R.string.slow_)));
                } else if (entity.score >= 60 && entity.score <= 120) {
                    moveNormalIndicatorPosition(entity.score - 60, 60);
                    tvHealthLevelTip.setText(String.format(getString(R.string.regular_heart_rate),
                            stateTitle, String.valueOf(entity.score)));
                } else {
                    moveFastIndicatorPosition(entity.score - 120, 100);
                    tvHealthLevelTip.setText(String.format(getString(R.string.regular_heart_rate_1),
                            stateTitle, String.valueOf(entity.score), getString(R.string.fast_l)));
                }
                tvPageTitle.setText(String.format(SpUtil.getLanguage().equals("zh") ? "%s%s" : "%s %s", stateTitle, getString(R.string.regular_analysis)));
                tvHealthLevelDes.setText(String.format(getString(R.string.person_pulse_tip), stateTitle, "60-120"));
                break;
            case 2:
                // In this state the normal band is 45 to 90: scores from 1 to 44 use the slow
                // segment and scores above 90 the fast one.
                viewSlow.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                viewNormal.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 3f));
                viewFast.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 5f));
                if (entity.score > 0 && entity.score < 45) {
                    moveSlowIndicatorPosition(entity.score - 20, 25);
                    tvHealthLevelTip.setText(String.format(getString(R.string.regular_heart_rate_1),
                            stateTitle, String.valueOf(entity.score), getString(R.string.slow_)));
                } else if (entity.score >= 45 && entity.score <= 90) {
                    moveNormalIndicatorPosition(entity.score - 45, 45);
                    tvHealthLevelTip.setText(String.format(getString(R.string.regular_heart_rate),
                            stateTitle, String.valueOf(entity.score)));
                } else {
                    moveFastIndicatorPosition(entity.score - 90, 130);
                    tvHealthLevelTip.setText(String.format(getString(R.string.regular_heart_rate_1),
                            stateTitle, String.valueOf(entity.score), getString(R.string.fast_l)));
                }
                tvPageTitle.setText(String.format(SpUtil.getLanguage().equals("zh") ? "%s%s" : "%s %s", stateTitle, getString(R.string.regular_analysis)));
                tvHealthLevelDes.setText(String.format(getString(R.string.person_pulse_tip), stateTitle, "45-90"));
                break;
            case 4:
                // Weights 1 : 1 : 60/70 match the lengths 70, 70 and 60 used below. The normal
                // band is 90 to 160.
                viewSlow.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                viewNormal.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                viewFast.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 60f / 70));
                if (entity.score > 0 && entity.score < 90) {
                    moveSlowIndicatorPosition(entity.score - 20, 70);
                    tvHealthLevelTip.setText(String.format(getString(R.string.regular_heart_rate_1),
                            stateTitle, String.valueOf(entity.score), getString(R.string.slow_)));
                } else if (entity.score >= 90 && entity.score <= 160) {
                    moveNormalIndicatorPosition(entity.score - 90, 70);
                    tvHealthLevelTip.setText(String.format(getString(R.string.regular_heart_rate),
                            stateTitle, String.valueOf(entity.score)));
                } else {
                    moveFastIndicatorPosition(entity.score - 160, 60);
                    tvHealthLevelTip.setText(String.format(getString(R.string.regular_heart_rate_1),
                            stateTitle, String.valueOf(entity.score), getString(R.string.fast_l)));
                }
                tvPageTitle.setText(String.format(SpUtil.getLanguage().equals("zh") ? "%s%s" : "%s %s", stateTitle, getString(R.string.regular_analysis)));
                tvHealthLevelDes.setText(String.format(getString(R.string.person_pulse_tip), stateTitle, "90-160"));
                break;
        }
    }

    /**
     * 心率图表分析
     */
    private void chartAnalyze(HeartRateEntity entity) {
        // Shows the score, the highest and lowest saved beats, the measurement time and the chart,
        // all from the same record.
        tvScore.setText(String.valueOf(entity.score));
        // entity.beats must be a JSON array of integers with at least one element, because
        // Collections.max and min throw NoSuchElementException on an empty list.
        List<Integer> list = new Gson().fromJson(entity.beats,
                new TypeToken<List<Integer>>() {
                }.getType());
        int max = Collections.max(list);
        tvHigh.setText(String.format("%s%s", getString(R.string.high), max));
        int min = Collections.min(list);
        tvLow.setText(String.format("%s%s", getString(R.string.low), min));
        // Chinese uses a fixed pattern with year, month and day markers plus 24-hour time. Every
        // other language defers to CustomDateUtil.getUSDate.
        if (SpUtil.getLanguage().equals("zh")) {
            tvTime.setText(TimeUtils.millis2String(entity.dateTime, new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINESE)));
        } else {
            tvTime.setText(CustomDateUtil.getUSDate(entity.dateTime));
        }
        // The chart is drawn from chartData, not from beats, so the high and low labels and the
        // plotted curve can come from different lists.
        setLineChartData(new Gson().fromJson(entity.chartData, new TypeToken<List<Integer>>() {
        }.getType()));
    }

    /**
     * 代谢
     */
    private void metabolizeAnalyze(HeartRateEntity entity) {
        // Example for sex 1, age 25, weight 70, height 175: standard = 15.2 × 70 + 680 = 1744, and
        // basic = 13.7 × 70 + 5 × 175 − 6.8 × 25 + 66 = 1730.
        float basic = 0f;
        float standard = 0f;
        // Ages under 18 use the last band, like the other analyses here. Standard and basic stay
        // 0 only for sex values other than 1 or 2.
        switch (entity.sex) {
            case 1:
                if (entity.age >= 18 && entity.age <= 30) {
                    standard = 15.2f * entity.weight + 680;
                } else if (entity.age >= 31 && entity.age <= 60) {
                    standard = 11.5f * entity.weight + 830;
                } else {
                    standard = 13.4f * entity.weight + 490;
                }
                basic = 13.7f * entity.weight + 5.0f * entity.height - 6.8f * entity.age + 66;
                break;
            case 2:
                if (entity.age >= 18 && entity.age <= 30) {
                    standard = 14.6f * entity.weight + 450;
                } else if (entity.age >= 31 && entity.age <= 60) {
                    standard = 8.6f * entity.weight + 830;
                } else {
                    standard = 10.4f * entity.weight + 600;
                }
                basic = 9.6f * entity.weight + 1.8f * entity.height - 4.7f * entity.age + 655;
                break;
        }

        // The speed category scales the basic value: 1 keeps it, 2 multiplies by 1.15, 3 by 1.13.
        // Any other category leaves result at 0.
        float result = 0;
        switch (AnalyzeUtil.analyzeSpeed(entity.score, entity.state)) {
            case 1:
                result = basic * 1.0f;
                break;
            case 2:
                result = basic * 1.15f;
                break;
            case 3:
                result = basic * 1.13f;
                break;
        }
        // Continuing the example in category 2: result = 1730 × 1.15 = 1989.5, shown as 1989. Rate
        // is about 1.14, so the "more high" text is used with 14%. A rate of exactly 1 takes the
        // lower branch with 0%.
        float rate = result / standard;
        if (rate > 1) {
            tvMetabolizeTip.setText(String.format(getString(R.string.metabolize_tip), String.valueOf((int) result), getString(R.string.more_high), (int) ((rate - 1) * 100) + "%"));
        } else {
            tvMetabolizeTip.setText(String.format(getString(R.string.metabolize_tip), String.valueOf((int) result), getString(R.string.low), (int) ((1 - rate) * 100) + "%"));
        }
    }

    private void bodyLevelAnalyze(HeartRateEntity entity) {
        // The estimate is BMI × 1.20 + 0.23 × age − 5.4, minus a further 10.8 when sex is odd. So
        // sex 1 subtracts it and sex 2 does not.
        double bodyFat = entity.weight / (0.01f * entity.height * 0.01f * entity.height) * 1.20
                + 0.23 * entity.age - 5.4 - 10.8 * (entity.sex % 2);
        float normalFatMin = 0, highFatMin = 0;
        // Sex 1 uses its own thresholds; every other sex value uses the second set. Both lower
        // bounds rise by one point at ages 40 and 60.
        switch (entity.sex) {
            case 1:
                if (entity.age < 40) {
                    normalFatMin = 11;
                    highFatMin = 22;
                } else if (entity.age < 60) {
                    normalFatMin = 12;
                    highFatMin = 23;
                } else {
                    normalFatMin = 13;
                    highFatMin = 24;
                }
                break;
            default:
                if (entity.age < 40) {
                    normalFatMin = 21;
                    highFatMin = 34;
                } else if (entity.age < 60) {
                    normalFatMin = 22;
                    highFatMin = 35;
                } else {
                    normalFatMin = 23;
                    highFatMin = 36;
                }
                break;
        }
        int type = 0;
        // Each lower bound belongs to the next bucket: below normalFatMin is low, below highFatMin
        // is normal, otherwise high. With sex 1 and age 30 (11 / 22), 18.1 lands in normal.
        if (bodyFat < normalFatMin) {
            type = 0;
        } else if (bodyFat < highFatMin) {
            type = 1;
        } else {
            type = 2;
        }

        // Shown with one decimal, and the colour of number and unit follows the bucket: blue-toned
        // ids for low, green for normal, red for high.
        tvBodyPercent.setText(String.format("%.1f", bodyFat));
        switch (type) {
            case 0:
                tvBodyTips.setText(getString(R.string.body_tip_litter));
                ivBodyState.setImageResource(R.mipmap.ic_low_body_result);
                tvBodyPercent.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_41b2ff_100));
                tv_body_percent_unit.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_41b2ff_60));
                break;
            case 1:
                tvBodyTips.setText(getString(R.string.body_tip_normal));
                ivBodyState.setImageResource(R.mipmap.ic_normal_body_result);
                tvBodyPercent.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_23cb7a100));
                tv_body_percent_unit.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_23cb7a_60));
                break;
            case 2:
                tvBodyTips.setText(getString(R.string.body_tip_big));
                ivBodyState.setImageResource(R.mipmap.ic_high_body_result);
                tvBodyPercent.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_ff4156_100));
                tv_body_percent_unit.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_ff4156_60));
                break;

        }
    }

    private void fatAnalyze(HeartRateEntity entity) {
        // Reference rate per state: 75 for 1, 60 for 2, 95 for 3, 120 for any other state.
        float referenceRate = 120;
        if (entity.state == 1) {
            referenceRate = 75;
        } else if (entity.state == 2) {
            referenceRate = 60;
        } else if (entity.state == 3) {
            referenceRate = 95;
        }
        // Reference energy comes from four age bands and two sex groups. Sex 1 uses the first
        // figure; all other values use the second. Ages below 18 fall into the last band with 70
        // and above.
        int referenceEnergy = 0;
        if (entity.age >= 18 && entity.age <= 29) {
            if (entity.sex == 1) {
                referenceEnergy = 1550;
            } else {
                referenceEnergy = 1210;
            }
        } else if (entity.age >= 30 && entity.age <= 49) {
            if (entity.sex == 1) {
                referenceEnergy = 1500;
            } else {
                referenceEnergy = 1170;
            }
        } else if (entity.age >= 50 && entity.age <= 69) {
            if (entity.sex == 1) {
                referenceEnergy = 1350;
            } else {
                referenceEnergy = 1110;
            }
        } else {
            if (entity.sex == 1) {
                referenceEnergy = 1220;
            } else {
                referenceEnergy = 1010;
            }
        }
        // The estimate scales the reference energy by score ÷ reference rate and truncates it.
        // Example: state 1, sex 1, age 25, score 90 gives 90 ÷ 75 = 1.2, so 1.2 × 1550 = 1860.
        float rate = entity.score / referenceRate;
        int result = (int) (rate * referenceEnergy);
        tvPhysiquePercent.setText(String.valueOf(result));
        tvPhysiqueAnalyze.setText(String.format(getString(R.string.disease_analyze), referenceEnergy + getString(R.string.kj)));
        // A ratio above 1 takes the "thin" icon and an orange colour, with the excess as a
        // percentage (about 20% in the example above). Exactly 1 is normal. Anything below is
        // shown in red with the shortfall.
        if (result / (float) referenceEnergy > 1) {
            tvPhysiquePercent.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tv_ffa21b));
            tvFatUnit.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tv_ffa21b));
            ivFatState.setImageResource(R.mipmap.ic_fat_thin);
            tvPhysiqueTip.setText(String.format(getString(R.string.fat_tip), getString(R.string.fat_thin),
                    getString(entity.sex == 1 ? R.string.male_1 : R.string.female_1),
                    getString(R.string.more_high), (int) ((result / (float) referenceEnergy - 1) * 100) + "%"));
        } else if (result / (float) referenceEnergy == 1) {
            // Reached when truncation leaves result equal to referenceEnergy. Example: state 2
            // with score 60 gives rate 1, so the text uses 0%.
            tvPhysiquePercent.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tv_23CB7A));
            tvFatUnit.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tv_23CB7A));
            ivFatState.setImageResource(R.mipmap.ic_fat_normal);
            tvPhysiqueTip.setText(String.format(getString(R.string.fat_tip), getString(R.string.fat_normal),
                    getString(entity.sex == 1 ? R.string.male_1 : R.string.female_1),
                    getString(R.string.more_high), "0%"));
        } else {
            tvPhysiquePercent.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tv_ff4156));
            tvFatUnit.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tv_ff4156));
            ivFatState.setImageResource(R.mipmap.ic_fat_bad);
            tvPhysiqueTip.setText(String.format(getString(R.string.fat_tip), getString(R.string.fat_fat),
                    getString(entity.sex == 1 ? R.string.male_1 : R.string.female_1),
                    getString(R.string.low_), (int) ((1 - result / (float) referenceEnergy) * 100) + "%"));
        }
    }

    private void lungAnalyze(HeartRateEntity entity) {
        // vo2 = (220 − age) × 0.8 ÷ weight × 11.6 + 13.8. Example: age 30, weight 70 gives 152 ÷
        // 70 × 11.6 + 13.8, about 39.0.
        float vo2 = (220 - entity.age) * 0.8f / entity.weight * 11.6f + 13.8f;
        tvLungPercent.setText(String.format("%.1f", vo2));
        // The layout's icon; only a bad result below swaps it.
        ivLungState.setImageResource(R.mipmap.ic_high_blood_good);
        // Each age band has its own normal range, shown in the analysis text. Below the range is
        // bad, inside it normal, above it good. The example's 39.0 falls in the 30–49 band above
        // 38, so it reads good.
        if (entity.age >= 18 && entity.age <= 29) {
            tvLungAnalyze.setText(String.format(getString(R.string.disease_analyze), "40-46"));
            if (vo2 < 40) {
                tvLungPercent.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tv_23A9FF));
                tvLungUnit.setText(R.string.bad);
                ivLungState.setImageResource(R.mipmap.ic_lung_bad);
            } else if (vo2 <= 46) {
                tvLungUnit.setText(R.string.normal);
                tvLungPercent.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tv_23CB7A));
            } else {
                tvLungUnit.setText(R.string.good);
                tvLungPercent.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tv_23CB7A));
            }
        } else if (entity.age >= 30 && entity.age <= 49) {
            tvLungAnalyze.setText(String.format(getString(R.string.disease_analyze), "32-38"));
            if (vo2 < 32) {
                tvLungPercent.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tv_23A9FF));
                tvLungUnit.setText(R.string.bad);
                ivLungState.setImageResource(R.mipmap.ic_lung_bad);
            } else if (vo2 <= 38) {
                tvLungUnit.setText(R.string.normal);
                tvLungPercent.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tv_23CB7A));
            } else {
                tvLungUnit.setText(R.string.good);
                tvLungPercent.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tv_23CB7A));
            }
        } else if (entity.age >= 50 && entity.age <= 69) {
            tvLungAnalyze.setText(String.format(getString(R.string.disease_analyze), "30-35"));
            if (vo2 < 30) {
                tvLungPercent.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tv_23A9FF));
                tvLungUnit.setText(R.string.bad);
                ivLungState.setImageResource(R.mipmap.ic_lung_bad);
            } else if (vo2 <= 35) {
                tvLungUnit.setText(R.string.normal);
                tvLungPercent.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tv_23CB7A));
            } else {
                tvLungUnit.setText(R.string.good);
                tvLungPercent.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tv_23CB7A));
            }
        } else {
            tvLungAnalyze.setText(String.format(getString(R.string.disease_analyze), "26-28"));
            if (vo2 < 26) {
                tvLungPercent.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tv_23A9FF));
                tvLungUnit.setText(R.string.bad);
                ivLungState.setImageResource(R.mipmap.ic_lung_bad);
            } else if (vo2 <= 28) {
                tvLungUnit.setText(R.string.normal);
                tvLungPercent.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tv_23CB7A));
            } else {
                tvLungUnit.setText(R.string.good);
                tvLungPercent.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tv_23CB7A));
            }
        }
    }

    private void highBloodAnalyze(HeartRateEntity entity) {
        // Sex 1 is labelled male; every other value is labelled female.
        String sex = entity.sex == 1 ? getString(R.string.male_1) : getString(R.string.female_1);
        // Base risk per age band. Ages below 18 fall to the last branch with 28, the same as ages
        // 70 and up.
        int baseRisk = 0;
        if (entity.age >= 18 && entity.age <= 29) {
            baseRisk = 7;
        } else if (entity.age >= 30 && entity.age <= 49) {
            baseRisk = 18;
        } else if (entity.age >= 50 && entity.age <= 69) {
            baseRisk = 36;
        } else {
            baseRisk = 28;
        }
        // Same state-to-reference mapping as fatAnalyze: 75, 60 and 95 for states 1 to 3, 120 for
        // any other.
        int referenceRate = 0;
        if (entity.state == 1) {
            referenceRate = 75;
        } else if (entity.state == 2) {
            referenceRate = 60;
        } else if (entity.state == 3) {
            referenceRate = 95;
        } else {
            referenceRate = 120;
        }
        // Each beat above the reference adds 0.8 points of risk. Example: age 35 (base 18), state
        // 1, score 85 gives cha of about 8 and fin of about 26.
        float cha = (entity.score - referenceRate) * 0.008f * 100;
        float fin = baseRisk + cha;
        // A score below the reference always reads low whatever fin is. Example: state 1, score 60
        // gives cha about −12; at base 7, fin about −5 is shown as 0%.
        if (cha < 0) {
            if (fin < 0) {
                tvDisease.setText(String.format(getString(R.string.update_high_blood_tip_2),
                        getString(entity.sex == 1 ? R.string.male_1 : R.string.female_1)));
                tvDiseasePercent.setText(String.format("%s%%", 0));
            } else {
                tvDisease.setText(String.format(getString(R.string.update_high_blood_tip_2),
                        getString(entity.sex == 1 ? R.string.male_1 : R.string.female_1)));
                tvDiseasePercent.setText(String.format("%s%%", (int) fin));
            }
            tvDiseaseUnit.setText(R.string.low_);
            tvDiseasePercent.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tv_23CB7A));
            ivHighBloodState.setImageResource(R.mipmap.ic_high_blood_good);
        } else {
            // At or above the reference, truncated fin picks the level: under 5 low, up to 10
            // normal, under 55 high with cha as the excess. The example's 26 reads high with about
            // 8%.
            if ((int) fin < 5) {
                tvDiseaseUnit.setText(R.string.low_);
                tvDiseasePercent.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tv_23CB7A));
                ivHighBloodState.setImageResource(R.mipmap.ic_high_blood_good);
                tvDiseasePercent.setText(String.format("%s%%", (int) fin));
                tvDisease.setText(String.format(getString(R.string.update_high_blood_tip_2),
                        getString(entity.sex == 1 ? R.string.male_1 : R.string.female_1)));
            } else if ((int) fin <= 10) {
                tvDiseasePercent.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tv_23CB7A));
                tvDiseaseUnit.setText(R.string.normal);
                ivHighBloodState.setImageResource(R.mipmap.ic_high_blood_good);
                tvDiseasePercent.setText(String.format("%s%%", (int) fin));
                tvDisease.setText(String.format(getString(R.string.update_high_blood_tip_1),
                        getString(entity.sex == 1 ? R.string.male_1 : R.string.female_1)));
            } else if ((int) fin < 55) {
                tvDiseasePercent.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tv_ff4156));
                tvDiseaseUnit.setText(R.string.high_);
                ivHighBloodState.setImageResource(R.mipmap.ic_high_blood_result);
                tvDiseasePercent.setText(String.format("%s%%", (int) fin));
                tvDisease.setText(String.format(getString(R.string.update_high_blood_tip), getString(R.string.high_),
                        sex, getString(R.string.more_high), (int) cha + "%"));
            } else {
                // From 55 up, both the shown percentage and the excess are capped: the excess
                // becomes 55 minus the base risk.
                tvDiseasePercent.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tv_ff4156));
                tvDiseaseUnit.setText(R.string.high_);
                ivHighBloodState.setImageResource(R.mipmap.ic_high_blood_result);
                tvDiseasePercent.setText(String.format("%s%%", 55));
                tvDisease.setText(String.format(getString(R.string.update_high_blood_tip), getString(R.string.high_),
                        sex, getString(R.string.more_high), (55 - baseRisk) + "%"));
            }
        }

        // In state 3, any score above 90 overrides whatever was chosen above with the capped high
        // result. This holds even when the score sits below that state's reference rate of 95.
        if (entity.state == 3) {
            if (entity.score > 90) {
                tvDiseasePercent.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tv_ff4156));
                tvDiseaseUnit.setText(R.string.high_);
                ivHighBloodState.setImageResource(R.mipmap.ic_high_blood_result);
                tvDiseasePercent.setText(String.format("%s%%", 55));
                tvDisease.setText(String.format(getString(R.string.update_high_blood_tip), getString(R.string.high_),
                        sex, getString(R.string.more_high), (55 - baseRisk) + "%"));
            }
        }
        // The reference line always shows the age band's base risk, independent of the score.
        tvDiseaseAnalyze.setText(String.format(getString(R.string.disease_analyze), baseRisk + "%"));
    }

    private void otherAge(HeartRateEntity entity) {
        // Places the score inside the normal range [m, n] for the record's state and age band.
        // That position becomes a percentage and a rating from 1 to 9, and drives the rating list.
        String sex = entity.sex == 1 ? getString(R.string.male_1) : getString(R.string.female_1);
        int referenceOffset = 0;
        float m = 0, n = 0;
        String title = "";
        // States 1 to 4 each define four age bands. Any other state leaves m and n at 0 and title
        // empty.
        switch (entity.state) {
            case 1:
                if (entity.age >= 18 && entity.age <= 29) {
                    m = 60;
                    n = 100;
                    referenceOffset = 20;
                    title = "18~29";
                } else if (entity.age >= 30 && entity.age <= 49) {
                    m = 60;
                    n = 100;
                    referenceOffset = 20;
                    title = "30~49";
                } else if (entity.age >= 50 && entity.age <= 69) {
                    m = 55;
                    n = 95;
                    referenceOffset = 20;
                    title = "50~69";
                } else {
                    m = 50;
                    n = 90;
                    referenceOffset = 24;
                    title = "70岁以上";
                }
                break;
            case 2:
                if (entity.age >= 18 && entity.age <= 29) {
                    m = 45;
                    n = 85;
                    referenceOffset = 20;
                    title = "18~29";
                } else if (entity.age >= 30 && entity.age <= 49) {
                    m = 45;
                    n = 85;
                    referenceOffset = 20;
                    title = "30~49";
                } else if (entity.age >= 50 && entity.age <= 69) {
                    m = 40;
                    n = 80;
                    referenceOffset = 20;
                    title = "50~69";
                } else {
                    m = 40;
                    n = 80;
                    referenceOffset = 20;
                    title = "70岁以上";
                }
                break;
            case 3:
                if (entity.age >= 18 && entity.age <= 29) {
                    m = 70;
                    n = 110;
                    referenceOffset = 20;
                    title = "18~29";
                } else if (entity.age >= 30 && entity.age <= 49) {
                    m = 70;
                    n = 110;
                    referenceOffset = 20;
                    title = "30~49";
                } else if (entity.age >= 50 && entity.age <= 69) {
                    m = 60;
                    n = 100;
                    referenceOffset = 20;
                    title = "50~69";
                } else {
                    m = 60;
                    n = 100;
                    referenceOffset = 20;
                    title = "70岁以上";
                }
                break;
            case 4:
                if (entity.age >= 18 && entity.age <= 29) {
                    m = 100;
                    n = 140;
                    referenceOffset = 20;
                    title = "18~29";
                } else if (entity.age >= 30 && entity.age <= 49) {
                    m = 90;
                    n = 130;
                    referenceOffset = 20;
                    title = "30~49";
                } else if (entity.age >= 50 && entity.age <= 69) {
                    m = 80;
                    n = 120;
                    referenceOffset = 20;
                    title = "50~69";
                } else {
                    m = 70;
                    n = 110;
                    referenceOffset = 20;
                    title = "70岁以上";
                }
                break;
        }
        // 心率在 [m, n] 区间内的相对位置，未知状态时为 0
        float value = n > m ? (entity.score - m) / (n - m) : 0;
        // The rating reverses the position and rounds it half up on a 0 to 10 scale. Example:
        // state 1, age 25, score 72 gives value (72 − 60) ÷ 40 = 0.3, so the rating is 7.
        int result = new BigDecimal(String.valueOf((1 - value) * 10)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        // Scores above n, or positions above 0.9, clamp to 0.9 and rating 1. Scores below m, or
        // positions below 0.1, clamp to 0.1 and rating 9. With an unknown state, a positive score
        // exceeds n = 0, so it always ends at 0.9 and 1.
        if (entity.score > n || value > 0.9) {
            value = 0.9f;
            result = 1;
        }
        if (entity.score < m || value < 0.1) {
            value = 0.1f;
            result = 9;
        }
        tvOtherTip.setText(String.format(getString(R.string.other_age_tip),
                (int) (value * 100) + "%", sex, title, String.valueOf(result)));
        // The reference value is the range's lower bound plus the offset. Example: state 1, age 25
        // gives 20 + 60 = 80.
        tvOtherAnalyze.setText(String.format(getString(R.string.disease_analyze), (int) (referenceOffset + m) + getString(R.string.unit)));
        // A new adapter is set on every initView() run, carrying the final rating after clamping.
        rvRating.setAdapter(new RatingAdapter(result));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProVipEvent messageEvent) {
        // Acts when either the stored flag or the event reports VIP. It rebuilds the page, which
        // then takes the open layout, restyles the chart, returns to the top and hides the banner.
        if (SpUtil.getVip() || messageEvent.isVip) {
            initView();
            initLineChart();
            scrollToTop();
            flBannerAd.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
        // Collapses the banner container when the banner reports it is hidden, so it no longer
        // takes space.
        flBannerAd.setVisibility(View.GONE);
    }

    private AnyLayer vipDialog;

    public void showVip() {
        // A new dialog is built only when none exists or the previous one is no longer showing, so
        // repeated calls never stack dialogs. The dialog cannot be cancelled by touching outside
        // it or by the back key; tvUseNow is the only control bound to dismiss it, and its
        // listener adds nothing.
        if (vipDialog == null || !vipDialog.isShow()) {
            vipDialog = AnyLayer.with(requireActivity())
                    .contentView(R.layout.dialog_vip_pro)
                    .cancelableOnTouchOutside(false)
                    .cancelableOnClickKeyBack(false)
                    .backgroundColorInt(ContextCompat.getColor(requireActivity(), R.color.bg_90000))
                    .onClickToDismiss(R.id.tvUseNow, (anyLayer, v) -> {

                    });
            vipDialog.show();
        }
    }
}
