/*
 * Runs the settings screen: taps on its cards lead to navigation, sharing, rating or a VIP prompt,
 * and each resume re-reads stored preferences to decide which cards, badges and reminder time are
 * shown. Clicks arrive through the single onClick, which the generated binding class wires to nine
 * views. VIP changes can also arrive as ProVipEvent, but only while the fragment is started,
 * between the EventBus register in onStart and the unregister in onStop. The more-apps banner is
 * filled either from pictures already held in config or from a request whose callback returns to
 * the UI thread.
 */
package com.selverio.pgf.ldzg.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.activity.WebActivity;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.request.BFYRequest;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.selverio.pgf.ldzg.AboutActivity;
import com.selverio.pgf.ldzg.MainActivity;
import com.selverio.pgf.ldzg.NewNoticeActivity;
import com.selverio.pgf.ldzg.ProfileActivity;
import com.selverio.pgf.ldzg.R;
import com.selverio.pgf.ldzg.entity.ProVipEvent;
import com.selverio.pgf.ldzg.util.CommonUtil;
import com.selverio.pgf.ldzg.util.SpUtil;
import com.ms.banner.Banner;
import com.ms.banner.holder.BannerViewHolder;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeFeedBack;
import static com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeMoreApp;

public class SettingFragment extends BaseFragment {

    @BindView(R.id.cardMoreApp)
    ConstraintLayout cardMoreApp;
    @BindView(R.id.cardPersonData)
    FrameLayout cardPersonData;
    @BindView(R.id.ivPro)
    ImageView ivPro;
    @BindView(R.id.ivProData)
    ImageView ivProData;
    @BindView(R.id.clOpenPro)
    ConstraintLayout clOpenPro;
    @BindView(R.id.bannerMore)
    Banner bannerMore;
    @BindView(R.id.tvNoticeTime)
    TextView tvNoticeTime;
    @BindView(R.id.viewTag)
    View viewTag;
    /**
     * A Group toggles every view it references as one unit; closing it through ivClose is
     * remembered under "isCloseMore".
     */
    @BindView(R.id.groupMore)
    Group groupMore;
    @BindView(R.id.ivProData_tips)
    TextView ivProData_tips;

    /**
     * All nine bound ids land here. Each card that opens an activity first checks the top
     * activity, so a repeated tap cannot stack a second copy of the same screen.
     */
    @OnClick({R.id.cardPersonData, R.id.cardNotice, R.id.cardFeedback, R.id.cardAbout, R.id.cardShare, R.id.cardScore, R.id.ivClose, R.id.clOpenPro, R.id.cardMoreApp})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.cardPersonData:
                // Once the profile has been edited, further edits need VIP
                if (!PreferenceUtil.getBoolean("have_no_edit", true) && !CommonUtil.getVip()) {
                    ((MainActivity) requireActivity()).showBottomVipTipDialog("inter_profile");
                    return;
                }
                if (ActivityUtils.getTopActivity() instanceof ProfileActivity) return;
                startActivity(new Intent(requireActivity(), ProfileActivity.class));
                break;
            case R.id.cardNotice:
                if (ActivityUtils.getTopActivity() instanceof NewNoticeActivity) {
                    return;
                }
                startActivity(new Intent(requireActivity(), NewNoticeActivity.class));
                break;
            case R.id.cardFeedback:
                if (ActivityUtils.getTopActivity() instanceof WebActivity) return;
                BFYMethod.openUrl((BFYBaseActivity) requireActivity(), UrlTypeFeedBack);
                break;
            case R.id.cardAbout:
                if (ActivityUtils.getTopActivity() instanceof AboutActivity) return;
                startActivity(new Intent(requireActivity(), AboutActivity.class));
                break;
            // Share and score carry no top-activity guard, so each tap calls through.
            case R.id.cardShare:
                BFYMethod.share(requireActivity());
                break;
            case R.id.cardScore:
                BFYMethod.score(requireActivity());
                break;
            case R.id.ivClose:
                // Hides the whole more-apps group now and persists the choice, so getMoreAppBanner
                // returns early from then on.
                groupMore.setVisibility(View.GONE);
                SPUtils.getInstance().put("isCloseMore", true);
                break;
            case R.id.clOpenPro:
                umengAnalyze("031_.2.0.0_paid5");
                ((MainActivity) requireActivity()).showBottomVipTipDialog("038_.2.0.0_paid11");
                break;
            case R.id.cardMoreApp:
                BFYMethod.openUrl((BFYBaseActivity) requireActivity(), UrlTypeMoreApp);
                break;
        }
    }

    /**
     * Unlike the card click, this applies no VIP check. The isAdded guard matters because
     * requireActivity throws IllegalStateException when the fragment is detached.
     */
    public void startProfileActivity() {
        if (!isAdded()) return;
        if (ActivityUtils.getTopActivity() instanceof ProfileActivity)
            return;
        startActivity(new Intent(requireActivity(), ProfileActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The time text is built only when a reminder frequency is stored; otherwise it is
        // cleared. A day part of 0 shows "am" and any other value shows "pm".
        if (!TextUtils.isEmpty(SpUtil.getFrequency())) {
            tvNoticeTime.setText(String.format("%s:%s %s", (SpUtil.getHour() + 1), SpUtil.getMinute(), SpUtil.getDayPart() == 0 ? "am" : "pm"));
        } else {
            tvNoticeTime.setText("");
        }
        // Only VIP users see the reminder time, while the pro badge and the upgrade card show for
        // everyone else.
        tvNoticeTime.setVisibility(SpUtil.getVip() ? View.VISIBLE : View.GONE);
        ivPro.setVisibility(SpUtil.getVip() ? View.GONE : View.VISIBLE);
        ivProData.setVisibility(SpUtil.getVip() ? View.GONE : View.VISIBLE);
        ivProData_tips.setVisibility(SpUtil.getVip() ? View.GONE : View.VISIBLE);
        // For a non-VIP user exactly one of ivProData and ivProData_tips stays visible: the tip
        // while the profile is unedited, the icon afterwards. Example: non-VIP with have_no_edit
        // false leaves ivProData visible and the tip gone. For VIP both were already hidden above.
        if (PreferenceUtil.getBoolean("have_no_edit", true)) {
            ivProData.setVisibility(View.GONE);
        } else {
            ivProData_tips.setVisibility(View.GONE);
        }
        cardPersonData.setVisibility(SpUtil.getSelectSexAge() ? View.VISIBLE : View.GONE);
        clOpenPro.setVisibility(SpUtil.getVip() ? View.GONE : View.VISIBLE);
        // The more-apps card is hidden on every resume, whatever the other state.
        cardMoreApp.setVisibility(View.GONE);
        ((MainActivity) requireActivity()).privacyPolicyShowState(viewTag);
    }

    private void getMoreAppBanner() {
        if (SPUtils.getInstance().getBoolean("isCloseMore", false)) return;
        // Cached pictures are shown at once, and a request is made only when none are cached.
        if (BFYConfig.getMoreAppPics() != null && BFYConfig.getMoreAppPics().size() > 0) {
            groupMore.setVisibility(View.VISIBLE);
            bannerMore.setPages(BFYConfig.getMoreAppPics(), new CustomViewHolder((BFYBaseActivity) requireActivity()))
                    .setBannerStyle(0)
                    .start();
        } else {
            BFYRequest.getMoreAppPic((success, arrayList) -> {
                // The callback can arrive after the fragment has been detached, when
                // requireActivity would throw, so this check comes before any UI work.
                if (!isAdded()) return;
                if (success) {
                    if (arrayList != null) {
                        // Views must be changed on the main thread, so the update is posted there.
                        // The pages are read again from config, and the callback's list serves
                        // only as a non-null check.
                        requireActivity().runOnUiThread(() -> {
                            groupMore.setVisibility(View.VISIBLE);

                            bannerMore.setPages(BFYConfig.getMoreAppPics(), new CustomViewHolder((BFYBaseActivity) requireActivity()))
                                    .setBannerStyle(0)
                                    .start();
                        });
                    }
                }
            });
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber registers twice, so registration is paired with
        // onStop. Events posted while stopped are missed, but onResume re-reads the VIP state.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProVipEvent event) {
        // This only hides views and never shows them again; other VIP-dependent views wait for the
        // next onResume.
        if (SpUtil.getVip() || event.isVip) {
            clOpenPro.setVisibility(View.GONE);
            ivPro.setVisibility(View.GONE);
        }
    }

    /**
     * Builds each banner page and holds the activity only so that an image tap can open the
     * more-apps page.
     */
    private static class CustomViewHolder implements BannerViewHolder<String> {
        private BFYBaseActivity activity;

        CustomViewHolder(BFYBaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public View createView(Context context, int position, String data) {
            // Inflated with no parent, so layout_ attributes on the item's root are not applied.
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
            ImageView imageView = view.findViewById(R.id.ivBanner);
            // Two 4dp transforms with zero margin round only the top-left and top-right corners,
            // and the bottom corners stay square.
            RoundedCornersTransformation cornersTransformation1 = new RoundedCornersTransformation(SizeUtils.dp2px(4), 0, RoundedCornersTransformation.CornerType.TOP_LEFT);
            RoundedCornersTransformation cornersTransformation2 = new RoundedCornersTransformation(SizeUtils.dp2px(4), 0, RoundedCornersTransformation.CornerType.TOP_RIGHT);
            MultiTransformation multi = new MultiTransformation<>(cornersTransformation1, cornersTransformation2);
            Glide.with(context).load(data).apply(RequestOptions.bitmapTransform(multi)).into(imageView);
            imageView.setOnClickListener(v -> BFYMethod.openUrl(activity, UrlTypeMoreApp));
            return view;
        }
    }
}
