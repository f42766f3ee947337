/*
 * Home screen for starting a detection. It shows the two newest stored reminders, pro or VIP
 * badges, and a pulsing heart with expanding ripple circles. On first run, initView moves a legacy
 * reminder from SpUtil preferences into Realm or inserts a default one, then loads the reminder
 * cards and subscribes to EventBus so codes 2 and 3 reload them. onResume restarts the heart
 * animation and refreshes the badges, and onStop cancels the animation and clears the ripples.
 * Clicks are throttled and route to the VIP dialog, the guide overlay, detection, reminder screens
 * or the web page. A reward video grants a detection once it is fully watched.
 */
package com.selverio.pgf.ldzg.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selverio.pgf.ldzg.DetectActivity;
import com.selverio.pgf.ldzg.MainActivity;
import com.selverio.pgf.ldzg.NewNoticeActivity;
import com.selverio.pgf.ldzg.R;
import com.selverio.pgf.ldzg.RemindDataActivity;
import com.selverio.pgf.ldzg.WebActivity;
import com.selverio.pgf.ldzg.entity.ProVipEvent;
import com.selverio.pgf.ldzg.entity.RemindTimeBean;
import com.selverio.pgf.ldzg.entity.SaveFrequencyBean;
import com.selverio.pgf.ldzg.util.CommonUtil;
import com.selverio.pgf.ldzg.util.SpUtil;
import com.selverio.pgf.ldzg.util.eventBus.MessageEvent;
import com.selverio.pgf.ldzg.view.RemindTimeView;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.anylayer.AnyLayer;

public class DetectFragment extends BaseFragment {

    @BindView(R.id.ivHeart)
    ImageView ivHeart;

    @BindView(R.id.ivPro)
    ImageView ivPro;

    @BindView(R.id.tvPro)
    TextView tvPro;
    @BindView(R.id.tvStartDetect)
    TextView tvStartDetect;

    @BindView(R.id.flView)
    FrameLayout flView;
    private ScaleAnimation scaleAnimation;
    private AnimationSet animationSet;
    @BindView(R.id.tv_add_remind_time)
    TextView tv_add_remind_time;
    @BindView(R.id.rtv_remind_1)
    RemindTimeView rtv_remind_1;
    @BindView(R.id.rtv_remind_2)
    RemindTimeView rtv_remind_2;
    @BindView(R.id.iv_remind_pro)
    ImageView iv_remind_pro;
    /**
     * Set when the reward video actually shows; a close callback that arrives without it is
     * treated as an ad error.
     */
    private boolean isShowRewardVideoAd = false;

    private SPUtils spUtils;

    /**
     * Counts heart-animation phases, so a ripple is added only on every second repeat.
     */
    private int heartRepeatCount = 0;
    /**
     * Opened in initView and closed in onDestroy; initData queries it on each refresh.
     */
    private Realm remindRealm;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        remindRealm = Realm.getDefaultInstance();
        // The flag is set before either branch runs, so this migration runs only once, even if the
        // stored JSON parses to null and nothing is saved.
        if (PreferenceUtil.getInt("add_remind", 0) == 0) {
            PreferenceUtil.put("add_remind", 1);
            if (!TextUtils.isEmpty(SpUtil.getFrequency())) {
                // The stored frequency is parsed only to check that it is a readable list; the raw
                // JSON string itself is what gets saved, and the stored hour and zero-padded
                // minute form the time.
                List<SaveFrequencyBean> frequencyList = new Gson().fromJson(SpUtil.getFrequency(), new TypeToken<List<SaveFrequencyBean>>() {
                }.getType());
                if (frequencyList != null) {
                    RemindTimeBean.saveToDatabase(remindRealm, AppUtils.getAppName(), SpUtil.getHour() + ":" + CommonUtil.addZero(SpUtil.getMinute()), SpUtil.getDayPart(), SpUtil.getFrequency(), true);
                    // Clearing the legacy value keeps the old preference from being read again.
                    SpUtil.setFrequency("");
                }
            }else{
                // Without a legacy reminder, a default 10:10 reminder is inserted whose frequency
                // JSON holds one entry of type everyday.
                RemindTimeBean.saveToDatabase(remindRealm, AppUtils.getAppName(), "10:10", 0, "[{\"child\":\"每天\",\"isSelect\":false,\"position\":0,\"type\":\"everyday\"}]", false, true);
            }
        }

        initData();

        createEventBus(new OnEventBusListener() {
            @Override
            public void onMessageEvent(MessageEvent messageEvent) {
                // Events can arrive while the fragment is detached; its views must not be touched
                // then.
                if (!isAdded()){
                    return;
                }
                switch (messageEvent.getMessage()) {
                    case 2:
                    case 3:
                        initData();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Shows the newest reminders by createTime: with none, only the add prompt appears; with one,
     * only the first card; with two or more, for example three, the two newest fill the cards and
     * the third is not shown.
     */
    private void initData() {
        RealmResults<RemindTimeBean> results = remindRealm.where(RemindTimeBean.class).sort("createTime", Sort.DESCENDING).findAll();
        if (results == null || results.size() == 0) {
            tv_add_remind_time.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the cards' space in the layout.
            rtv_remind_1.setVisibility(View.INVISIBLE);
            rtv_remind_2.setVisibility(View.INVISIBLE);
        } else {
            tv_add_remind_time.setVisibility(View.GONE);
            if (results.size() == 1) {
                rtv_remind_1.setVisibility(View.VISIBLE);
                rtv_remind_2.setVisibility(View.INVISIBLE);
                rtv_remind_1.updateData(results.get(0));
            } else {
                rtv_remind_1.setVisibility(View.VISIBLE);
                rtv_remind_2.setVisibility(View.VISIBLE);
                rtv_remind_1.updateData(results.get(0));
                rtv_remind_2.updateData(results.get(1));
            }
            for (RemindTimeBean remindTimeBean : results) {
                Log.e("23123", "initData: " + remindTimeBean.getFrequency());
            }

        }
    }

    /**
     * Hides the pro badges for VIP users. It also creates spUtils, which onActivityResult relies
     * on, so onResume must have run first.
     */
    private void initView() {
        iv_remind_pro.setVisibility(SpUtil.getVip() ? View.GONE : View.VISIBLE);
        ivPro.setVisibility(SpUtil.getVip() ? View.GONE : View.VISIBLE);
        tvPro.setVisibility(SpUtil.getVip() ? View.GONE : View.VISIBLE);

        spUtils = SPUtils.getInstance("pro_vip");
        if (!spUtils.getBoolean("isShowTip", false) && ivPro.getVisibility() == View.GONE) {
            tvPro.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ivPro, R.id.view_start, R.id.ivQuestion, R.id.tv_add_remind_time,R.id.ivVideoAd,R.id.tv_move})
    void onClick(View view) {
        // Throttles with the shared 500 ms window on top of the binding's own debounced listeners.
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.ivPro:
                umengAnalyze("027_.2.0.0_paid1");
                ((MainActivity) requireActivity()).showBottomVipTipDialog("036_.2.0.0_paid9");
                break;
            case R.id.ivQuestion:
                showGuideDialog();
                break;
            case R.id.view_start:
                startDetect(1);
                break;
            case R.id.tv_add_remind_time:
                startActivity(new Intent(requireActivity(), NewNoticeActivity.class));
                break;
            case R.id.ivVideoAd:
                Intent intent = new Intent(requireContext(), WebActivity.class);
                intent.putExtra("pageValue",3);
                startActivity(intent);
                break;
            case R.id.tv_move:
                startActivity(new Intent(requireActivity(), RemindDataActivity.class));
                break;
        }
    }

    private void startDetect(int index) {
        // Does nothing while DetectActivity is already on top, so a repeated tap cannot start a
        // second detection.
        if (ActivityUtils.getTopActivity() instanceof DetectActivity) {
            return;
        }
        ((MainActivity) requireActivity()).beginDetect(index);
    }

    public void showVideoAd() {
        // Only a visible fragment shows the ad; otherwise the loading dialog would stay up behind
        // another screen.
        if (!isVisible()){
            return;
        }
        ((MainActivity) requireActivity()).showLoadingDialog();
        BFYAdMethod.showRewardVideoAd(requireActivity(), true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new RewardVideoAdCallBack() {

            @Override
            public void onShowRewardVideo(boolean isShow) {
                // The loading dialog is dismissed 300 ms after each callback rather than at once.
                new Handler().postDelayed(() -> ((MainActivity) requireActivity()).dismissLoadingDialog(), 300);

                isShowRewardVideoAd = true;

                umengAnalyze("046_.2.0.0_ad1");
            }

            @Override
            public void onCloseRewardVideo(boolean isReward) {
                new Handler().postDelayed(() -> ((MainActivity) requireActivity()).dismissLoadingDialog(), 300);

                if (!isShowRewardVideoAd) {//广告出错回调
                    ToastUtils.showLong(R.string.toast_ad_error);
                    return;
                }

                // Cleared on each close, so the next ad starts from the not-shown state.
                isShowRewardVideoAd = false;
                if (isReward) {//看完广告，发放奖励
                    umengAnalyze("047_.2.0.0_ad2");
                    // A fully watched ad opens the detection screen directly.
                    startActivity(new Intent(requireContext(), DetectActivity.class));
                } else {
                    CommonUtil.showToast(requireContext(), "未看完，不能获得奖励！");
                }
            }

            @Override
            public void onErrorRewardVideo(boolean isReward, String errorMsg, int i, boolean isClick) {
                ToastUtils.showLong(R.string.toast_ad_error);
                new Handler().postDelayed(() -> ((MainActivity) requireActivity()).dismissLoadingDialog(), 300);
                umengAnalyze("047_.2.0.0_ad2");
            }

            @Override
            public void onGetReward(boolean isReward, int rewardAmount, String rewardName, int code, String msg) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Records that the tip was handled, which initView checks on later resumes.
        if (requestCode == 291 && resultCode == Activity.RESULT_OK) {
            spUtils.put("isShowTip", true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detect;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarted on every resume because onStop cancels it and removes the ripple views.
        startHeartAnim();
        initView();

        if (SpUtil.getVip() || !BFYMethod.isShowAdState()) {
            // Removes the button's icons for VIP users or when ads are off.
            tvStartDetect.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    private void showGuideDialog() {
        AnyLayer.with(requireActivity())
                .contentView(R.layout.dialog_guide)
                .backgroundColorInt(ContextCompat.getColor(requireActivity(), R.color.bg_30000))
                .bindData(anyLayer -> {
                    ImageView ivHand = anyLayer.getView(R.id.ivHand);
                    // The hand moves from a 500 px offset on both axes to its resting place and
                    // back without end. The two animators run together, 1000 ms each way, with
                    // deceleration.
                    ObjectAnimator animatorX = ObjectAnimator.ofFloat(ivHand, "translationX", 500, 0);
                    ObjectAnimator animatorY = ObjectAnimator.ofFloat(ivHand, "translationY", 500, 0);
                    animatorX.setRepeatCount(ValueAnimator.INFINITE);
                    animatorY.setRepeatCount(ValueAnimator.INFINITE);
                    animatorX.setRepeatMode(ValueAnimator.REVERSE);
                    animatorY.setRepeatMode(ValueAnimator.REVERSE);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(animatorX, animatorY);
                    animatorSet.setDuration(1000);
                    animatorSet.setInterpolator(new DecelerateInterpolator());
                    animatorSet.start();
                })
                .onClickToDismiss(R.id.ivCancel)
                .onClickToDismiss(R.id.flStartDetect)
                .show();
    }

    private void startHeartAnim() {
        // The heart scales from 110% to 80% around its centre over 1800 ms, then reverses,
        // repeating without end.
        scaleAnimation = new ScaleAnimation(1.1f, 0.8f, 1.1f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1800);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());
        scaleAnimation.setRepeatCount(ScaleAnimation.INFINITE);
        scaleAnimation.setRepeatMode(ScaleAnimation.REVERSE);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The first ripple appears at the start. Trace: the count starts at 1, the first
                // repeat is odd and adds nothing (count 2), and the second is even and adds one.
                // The result is one ripple per full shrink-and-grow cycle, every 3600 ms.
                heartRepeatCount = 1;
                addView();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                heartRepeatCount = 0;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                if (heartRepeatCount % 2 == 0) {
                    addView();
                }
                heartRepeatCount++;
            }
        });
        ivHeart.startAnimation(scaleAnimation);
    }

    private void addView() {
        // New ripples go in at index 0, so the last child is the oldest. With three present, one
        // is removed before adding, which keeps at most three.
        if (flView.getChildCount() > 2) {
            flView.removeViewAt(flView.getChildCount() - 1);
        }
        View view = new View(requireActivity());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(SizeUtils.dp2px(160), SizeUtils.dp2px(160));
        view.setLayoutParams(layoutParams);

        // Gravity is set on the params object already attached to the view, so it still applies
        // when the view is added.
        layoutParams.gravity = Gravity.CENTER;
        view.setBackgroundResource(R.drawable.shape_circle);

        flView.addView(view, 0);

        // Each ripple is a 160 dp circle growing to 2.2× (352 dp) while fading from full to 10%
        // opacity over 8000 ms. The field keeps only the newest ripple's set.
        animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 2.2f, 1, 2.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.1f);
        animationSet.setDuration(8000);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        view.startAnimation(animationSet);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (scaleAnimation != null) {
            scaleAnimation.cancel();
        }
        // Drops every ripple view, and any other child of flView, so a resume starts from an empty
        // frame.
        flView.removeAllViews();
        if (animationSet != null) {
            animationSet.cancel();
        }
    }

    @Override
    public void onDestroy() {
        // BaseFragment's onDestroy unregisters from EventBus first, so no event-driven initData
        // can query the Realm after it is closed.
        super.onDestroy();
        // The reminder cards read this instance until the fragment goes for good.
        if (remindRealm != null) {
            remindRealm.close();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProVipEvent proVipEvent) {
        if (SpUtil.getVip() || proVipEvent.isVip) {
            if (animationSet != null) {
                animationSet.cancel();
            }
            ivPro.setVisibility(View.GONE);
            tvPro.setVisibility(View.GONE);
        }
    }
}
