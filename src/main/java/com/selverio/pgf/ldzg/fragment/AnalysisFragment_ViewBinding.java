/*
 * Connects an AnalysisFragment to the views of its inflated layout and later disconnects them. The
 * constructor looks up each view by id under the given root, checks its type and stores it in a
 * fragment field. For 34 views it also installs a debouncing click listener that forwards every
 * tap to the fragment's single onClick. The binding keeps its own reference to each of those 34
 * views so that unbind, which may run only once, can clear the 79 fragment fields, detach the
 * listeners and drop its own references.
 */
package com.selverio.pgf.ldzg.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.selverio.pgf.ldzg.R;
import com.selverio.pgf.ldzg.view.BlurVIPView;
import com.selverio.pgf.ldzg.view.PeopleInformationView;

/**
 * Implements ButterKnife's Unbinder, so whoever holds the instance returned for this fragment can
 * release every view reference through the one unbind call below.
 */
public class AnalysisFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. Non-null from construction until unbind, which sets it to null; unbind
   * checks this to reject a second call.
   */
  private AnalysisFragment target;

  /**
   * The fields from here down hold each view that got a click listener. Some of those views also
   * have a field on the fragment, but eleven are bound only for clicks and are reachable nowhere
   * else, so unbind needs these references to remove every listener.
   */
  private View ivShareView;

  private View ivPageBackView;

  private View ivBgChartView;

  private View ivHighBloodNoVipView;

  private View ivLungNoVipView;

  private View ivFatNoVipView;

  private View ivMetabolizeNoVipView;

  private View ivPressureNoVipView;

  private View ivOtherNoVipView;

  /**
   * These seven hold the BlurVIPView instances; like the rest, they are kept as plain View because
   * unbind only needs setOnClickListener.
   */
  private View blvOtherVipView;

  private View blvPressureVipView;

  private View blvEnduranceVipView;

  private View blvHighBloodVipView;

  private View blvMetabolizeVipView;

  private View blvFatVipView;

  private View blvBodyVipView;

  /**
   * These seven hold the tv_tips TextViews, which are both stored on the fragment and made
   * clickable.
   */
  private View tvTipsBodyView;

  private View tvTipsFatView;

  private View tvTipsMetabolizeView;

  private View tvTipsHighBloodView;

  private View tvTipsEnduranceView;

  private View tvTipsPressureView;

  private View tvTipsOtherView;

  /**
   * From here to the last field, each view has no fragment field; this binding holds the only
   * stored reference to it.
   */
  private View ivAnalysisCenterAdView;

  private View ivAnalysisCenterVipView;

  private View ivHighBloodQuestionView;

  private View ivPressureEnduranceView;

  private View ivFatQuestionView;

  private View ivMetabolizeQuestionView;

  private View ivLungQuestionView;

  private View ivOtherQuestionView;

  private View ivOpenProView;

  private View ivCloseView;

  private View ivBodyQuestionView;

  /**
   * Must be given the root of a view tree that contains every id used below. Any missing id or
   * view of the wrong class throws during construction, so the fragment gets either all of its
   * fields set or an exception.
   */
  public AnalysisFragment_ViewBinding(final AnalysisFragment target, View source) {
    this.target = target;

    // Reused holder for each view that needs both a fragment field and a listener, so the view is
    // looked up only once for both.
    View view;
    // findRequiredView throws an IllegalStateException when the id is absent; the text passed in
    // names the field and method and goes into that exception's message.
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onClick'");
    // castView checks the found view against ImageView and throws with the field name if the
    // layout declares another class, rather than failing later at first use.
    target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    // Saved so unbind can remove this listener after the fragment field has been set to null.
    ivShareView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before the re-enable task it
    // posts to the main thread has run. A quick double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same onClick with the tapped view as p0.
        // The fragment must tell them apart, for example by p0.getId(); tapping ivShare passes the
        // ivShare view itself.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPageBack, "field 'ivPageBack' and method 'onClick'");
    target.ivPageBack = Utils.castView(view, R.id.ivPageBack, "field 'ivPageBack'", ImageView.class);
    ivPageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one step. Views bound this way
    // get no listener, so no reference is kept here and unbind clears only the fragment field.
    target.slView = Utils.findRequiredViewAsType(source, R.id.slView, "field 'slView'", NestedScrollView.class);
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
    target.lnEmpty = Utils.findRequiredViewAsType(source, R.id.lnEmpty, "field 'lnEmpty'", LinearLayout.class);
    target.tvAnalysisTip = Utils.findRequiredViewAsType(source, R.id.tvAnalysisTip, "field 'tvAnalysisTip'", TextView.class);
    target.lnAnalysisTip = Utils.findRequiredViewAsType(source, R.id.lnAnalysisTip, "field 'lnAnalysisTip'", LinearLayout.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.tvHigh = Utils.findRequiredViewAsType(source, R.id.tvHigh, "field 'tvHigh'", TextView.class);
    target.tvLow = Utils.findRequiredViewAsType(source, R.id.tvLow, "field 'tvLow'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // Typed as MPAndroidChart's LineChart; the layout must declare that class or the cast check
    // throws.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    // A clickable view with a fragment field, handled like ivShare: look up, cast, remember,
    // attach listener.
    view = Utils.findRequiredView(source, R.id.ivBgChart, "field 'ivBgChart' and method 'onClick'");
    target.ivBgChart = Utils.castView(view, R.id.ivBgChart, "field 'ivBgChart'", ImageView.class);
    ivBgChartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The long run of plain bindings from here to tvTip only fills fragment fields. Their order
    // does not matter, because no listener or stored reference depends on any of them.
    target.tvBodyTips = Utils.findRequiredViewAsType(source, R.id.tvBodyTips, "field 'tvBodyTips'", TextView.class);
    target.ivBodyState = Utils.findRequiredViewAsType(source, R.id.ivBodyState, "field 'ivBodyState'", ImageView.class);
    target.tvBodyPercent = Utils.findRequiredViewAsType(source, R.id.tvBodyPercent, "field 'tvBodyPercent'", TextView.class);
    target.tv_body_percent_unit = Utils.findRequiredViewAsType(source, R.id.tv_body_percent_unit, "field 'tv_body_percent_unit'", TextView.class);
    target.tvHealthLevelTip = Utils.findRequiredViewAsType(source, R.id.tvHealthLevelTip, "field 'tvHealthLevelTip'", TextView.class);
    target.tvHealthLevelDes = Utils.findRequiredViewAsType(source, R.id.tvHealthLevelDes, "field 'tvHealthLevelDes'", TextView.class);
    target.viewSlow = Utils.findRequiredViewAsType(source, R.id.viewSlow, "field 'viewSlow'", LinearLayout.class);
    target.viewNormal = Utils.findRequiredViewAsType(source, R.id.viewNormal, "field 'viewNormal'", LinearLayout.class);
    target.viewFast = Utils.findRequiredViewAsType(source, R.id.viewFast, "field 'viewFast'", LinearLayout.class);
    target.ivIndicatorLow = Utils.findRequiredViewAsType(source, R.id.ivIndicatorLow, "field 'ivIndicatorLow'", ImageView.class);
    target.ivIndicatorNormal = Utils.findRequiredViewAsType(source, R.id.ivIndicatorNormal, "field 'ivIndicatorNormal'", ImageView.class);
    target.ivIndicatorFast = Utils.findRequiredViewAsType(source, R.id.ivIndicatorFast, "field 'ivIndicatorFast'", ImageView.class);
    target.tvMetabolizeTip = Utils.findRequiredViewAsType(source, R.id.tvMetabolizeTip, "field 'tvMetabolizeTip'", TextView.class);
    target.tvPhysiqueTip = Utils.findRequiredViewAsType(source, R.id.tvPhysiqueTip, "field 'tvPhysiqueTip'", TextView.class);
    target.ivFatState = Utils.findRequiredViewAsType(source, R.id.ivFatState, "field 'ivFatState'", ImageView.class);
    target.tvPhysiquePercent = Utils.findRequiredViewAsType(source, R.id.tvPhysiquePercent, "field 'tvPhysiquePercent'", TextView.class);
    target.tvPhysiqueAnalyze = Utils.findRequiredViewAsType(source, R.id.tvPhysiqueAnalyze, "field 'tvPhysiqueAnalyze'", TextView.class);
    target.tvFatUnit = Utils.findRequiredViewAsType(source, R.id.tvFatUnit, "field 'tvFatUnit'", TextView.class);
    // The field tvLungPercent is filled from the id tvEndurancePercent, not from an id of the same
    // name. Renaming the field or the id must keep this pairing, and unbind clears it under the
    // field name.
    target.tvLungPercent = Utils.findRequiredViewAsType(source, R.id.tvEndurancePercent, "field 'tvLungPercent'", TextView.class);
    target.ivLungState = Utils.findRequiredViewAsType(source, R.id.ivLungState, "field 'ivLungState'", ImageView.class);
    target.tvLungUnit = Utils.findRequiredViewAsType(source, R.id.tvLungUnit, "field 'tvLungUnit'", TextView.class);
    target.tvLungAnalyze = Utils.findRequiredViewAsType(source, R.id.tvLungAnalyze, "field 'tvLungAnalyze'", TextView.class);
    target.tvDisease = Utils.findRequiredViewAsType(source, R.id.tvDisease, "field 'tvDisease'", TextView.class);
    target.ivHighBloodState = Utils.findRequiredViewAsType(source, R.id.ivHighBloodState, "field 'ivHighBloodState'", ImageView.class);
    target.tvDiseasePercent = Utils.findRequiredViewAsType(source, R.id.tvDiseasePercent, "field 'tvDiseasePercent'", TextView.class);
    target.tvDiseaseUnit = Utils.findRequiredViewAsType(source, R.id.tvDiseaseUnit, "field 'tvDiseaseUnit'", TextView.class);
    target.tvDiseaseAnalyze = Utils.findRequiredViewAsType(source, R.id.tvDiseaseAnalyze, "field 'tvDiseaseAnalyze'", TextView.class);
    target.lnHighBloodContent = Utils.findRequiredViewAsType(source, R.id.lnHighBloodContent, "field 'lnHighBloodContent'", LinearLayout.class);
    // Bound as a RecyclerView only; setting an adapter or layout manager is left to the fragment.
    target.rvRating = Utils.findRequiredViewAsType(source, R.id.rvRating, "field 'rvRating'", RecyclerView.class);
    target.tvOtherAnalyze = Utils.findRequiredViewAsType(source, R.id.tvOtherAnalyze, "field 'tvOtherAnalyze'", TextView.class);
    target.tvOtherTip = Utils.findRequiredViewAsType(source, R.id.tvOtherTip, "field 'tvOtherTip'", TextView.class);
    target.tvPressureTip = Utils.findRequiredViewAsType(source, R.id.tvPressureTip, "field 'tvPressureTip'", TextView.class);
    target.ivPressureState = Utils.findRequiredViewAsType(source, R.id.ivPressureState, "field 'ivPressureState'", ImageView.class);
    // The seven ConstraintLayout bindings from here to cardOther are plain lookups. Any view
    // subclass declared in the layout that is not a ConstraintLayout makes the cast check throw.
    target.clNoVip = Utils.findRequiredViewAsType(source, R.id.clNoVip, "field 'clNoVip'", ConstraintLayout.class);
    target.cardHighLevel = Utils.findRequiredViewAsType(source, R.id.cardHighLevel, "field 'cardHighLevel'", ConstraintLayout.class);
    target.cardEndurance = Utils.findRequiredViewAsType(source, R.id.cardEndurance, "field 'cardEndurance'", ConstraintLayout.class);
    target.cardFat = Utils.findRequiredViewAsType(source, R.id.cardFat, "field 'cardFat'", ConstraintLayout.class);
    target.cardMetabolize = Utils.findRequiredViewAsType(source, R.id.cardMetabolize, "field 'cardMetabolize'", ConstraintLayout.class);
    target.cardPressure = Utils.findRequiredViewAsType(source, R.id.cardPressure, "field 'cardPressure'", ConstraintLayout.class);
    target.cardOther = Utils.findRequiredViewAsType(source, R.id.cardOther, "field 'cardOther'", ConstraintLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    // The six NoVip image views from here on are both stored on the fragment and clickable, so
    // each follows the four-step pattern and gets its own stored reference for unbind.
    view = Utils.findRequiredView(source, R.id.ivHighBloodNoVip, "field 'ivHighBloodNoVip' and method 'onClick'");
    target.ivHighBloodNoVip = Utils.castView(view, R.id.ivHighBloodNoVip, "field 'ivHighBloodNoVip'", ImageView.class);
    ivHighBloodNoVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLungNoVip, "field 'ivLungNoVip' and method 'onClick'");
    target.ivLungNoVip = Utils.castView(view, R.id.ivLungNoVip, "field 'ivLungNoVip'", ImageView.class);
    ivLungNoVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFatNoVip, "field 'ivFatNoVip' and method 'onClick'");
    target.ivFatNoVip = Utils.castView(view, R.id.ivFatNoVip, "field 'ivFatNoVip'", ImageView.class);
    ivFatNoVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMetabolizeNoVip, "field 'ivMetabolizeNoVip' and method 'onClick'");
    target.ivMetabolizeNoVip = Utils.castView(view, R.id.ivMetabolizeNoVip, "field 'ivMetabolizeNoVip'", ImageView.class);
    ivMetabolizeNoVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPressureNoVip, "field 'ivPressureNoVip' and method 'onClick'");
    target.ivPressureNoVip = Utils.castView(view, R.id.ivPressureNoVip, "field 'ivPressureNoVip'", ImageView.class);
    ivPressureNoVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivOtherNoVip, "field 'ivOtherNoVip' and method 'onClick'");
    target.ivOtherNoVip = Utils.castView(view, R.id.ivOtherNoVip, "field 'ivOtherNoVip'", ImageView.class);
    ivOtherNoVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Four plain bindings follow, and none gets a listener. iv_banner_close looks like a close
    // button, but no click handler is attached to it here.
    target.resultChart = Utils.findRequiredViewAsType(source, R.id.resultChart, "field 'resultChart'", ConstraintLayout.class);
    target.flBannerAd = Utils.findRequiredViewAsType(source, R.id.flBannerAd, "field 'flBannerAd'", FrameLayout.class);
    target.iv_banner_close = Utils.findRequiredViewAsType(source, R.id.iv_banner_close, "field 'iv_banner_close'", ImageView.class);
    // Checked against the app's own PeopleInformationView class, so the layout must use that
    // custom view at this id.
    target.piv_data = Utils.findRequiredViewAsType(source, R.id.piv_data, "field 'piv_data'", PeopleInformationView.class);
    // The seven BlurVIPView bindings from here are cast to that custom class and made clickable. A
    // tap on any of them reaches the same onClick as every other clickable view.
    view = Utils.findRequiredView(source, R.id.blv_other_vip, "field 'blv_other_vip' and method 'onClick'");
    target.blv_other_vip = Utils.castView(view, R.id.blv_other_vip, "field 'blv_other_vip'", BlurVIPView.class);
    blvOtherVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.blv_pressure_vip, "field 'blv_pressure_vip' and method 'onClick'");
    target.blv_pressure_vip = Utils.castView(view, R.id.blv_pressure_vip, "field 'blv_pressure_vip'", BlurVIPView.class);
    blvPressureVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.blv_endurance_vip, "field 'blv_endurance_vip' and method 'onClick'");
    target.blv_endurance_vip = Utils.castView(view, R.id.blv_endurance_vip, "field 'blv_endurance_vip'", BlurVIPView.class);
    blvEnduranceVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.blv_high_blood_vip, "field 'blv_high_blood_vip' and method 'onClick'");
    target.blv_high_blood_vip = Utils.castView(view, R.id.blv_high_blood_vip, "field 'blv_high_blood_vip'", BlurVIPView.class);
    blvHighBloodVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.blv_metabolize_vip, "field 'blv_metabolize_vip' and method 'onClick'");
    target.blv_metabolize_vip = Utils.castView(view, R.id.blv_metabolize_vip, "field 'blv_metabolize_vip'", BlurVIPView.class);
    blvMetabolizeVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.blv_fat_vip, "field 'blv_fat_vip' and method 'onClick'");
    target.blv_fat_vip = Utils.castView(view, R.id.blv_fat_vip, "field 'blv_fat_vip'", BlurVIPView.class);
    blvFatVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.blv_body_vip, "field 'blv_body_vip' and method 'onClick'");
    target.blv_body_vip = Utils.castView(view, R.id.blv_body_vip, "field 'blv_body_vip'", BlurVIPView.class);
    blvBodyVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain lookup placed between the BlurVIPView and tv_tips groups; it has no listener and no
    // stored reference.
    target.csl_center_vip = Utils.findRequiredViewAsType(source, R.id.csl_center_vip, "field 'csl_center_vip'", ConstraintLayout.class);
    // The seven tv_tips TextViews are both fields and click targets, so taps on tip text reach the
    // fragment's onClick.
    view = Utils.findRequiredView(source, R.id.tv_tips_body, "field 'tv_tips_body' and method 'onClick'");
    target.tv_tips_body = Utils.castView(view, R.id.tv_tips_body, "field 'tv_tips_body'", TextView.class);
    tvTipsBodyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tips_fat, "field 'tv_tips_fat' and method 'onClick'");
    target.tv_tips_fat = Utils.castView(view, R.id.tv_tips_fat, "field 'tv_tips_fat'", TextView.class);
    tvTipsFatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tips_metabolize, "field 'tv_tips_metabolize' and method 'onClick'");
    target.tv_tips_metabolize = Utils.castView(view, R.id.tv_tips_metabolize, "field 'tv_tips_metabolize'", TextView.class);
    tvTipsMetabolizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tips_high_blood, "field 'tv_tips_high_blood' and method 'onClick'");
    target.tv_tips_high_blood = Utils.castView(view, R.id.tv_tips_high_blood, "field 'tv_tips_high_blood'", TextView.class);
    tvTipsHighBloodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tips_endurance, "field 'tv_tips_endurance' and method 'onClick'");
    target.tv_tips_endurance = Utils.castView(view, R.id.tv_tips_endurance, "field 'tv_tips_endurance'", TextView.class);
    tvTipsEnduranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tips_pressure, "field 'tv_tips_pressure' and method 'onClick'");
    target.tv_tips_pressure = Utils.castView(view, R.id.tv_tips_pressure, "field 'tv_tips_pressure'", TextView.class);
    tvTipsPressureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tips_other, "field 'tv_tips_other' and method 'onClick'");
    target.tv_tips_other = Utils.castView(view, R.id.tv_tips_other, "field 'tv_tips_other'", TextView.class);
    tvTipsOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description mentions only the method, because this view has no fragment field. It is not
    // cast, and the lookup still throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_analysis_center_ad, "method 'onClick'");
    // The only stored reference to this view. Without it, unbind could not remove the listener.
    ivAnalysisCenterAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_analysis_center_vip, "method 'onClick'");
    ivAnalysisCenterVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The question-mark views from here on are bound only for clicks. Their taps arrive in onClick
    // with ids such as ivHighBloodQuestion, each of which onClick must handle or ignore.
    view = Utils.findRequiredView(source, R.id.ivHighBloodQuestion, "method 'onClick'");
    ivHighBloodQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id ivPressureEndurance is stored in ivPressureEnduranceView; as with the other
    // click-only views, the fragment sees it only through onClick.
    view = Utils.findRequiredView(source, R.id.ivPressureEndurance, "method 'onClick'");
    ivPressureEnduranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFatQuestion, "method 'onClick'");
    ivFatQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMetabolizeQuestion, "method 'onClick'");
    ivMetabolizeQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLungQuestion, "method 'onClick'");
    ivLungQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivOtherQuestion, "method 'onClick'");
    ivOtherQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ivOpenPro and ivClose views below are also click-only. The same debounce applies, so a
    // tap on ivClose right after a tap on ivOpenPro may be dropped.
    view = Utils.findRequiredView(source, R.id.ivOpenPro, "method 'onClick'");
    ivOpenProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last lookup of the constructor. If it throws, every field assigned above stays set on the
    // fragment, because no partial rollback is done.
    view = Utils.findRequiredView(source, R.id.ivBodyQuestion, "method 'onClick'");
    ivBodyQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases everything the constructor set up. It may be called once; a second call throws rather
   * than silently doing nothing.
   */
  @Override
  public void unbind() {
    // Read into a local first so the field can be cleared before the fragment's fields are
    // touched.
    AnalysisFragment target = this.target;
    // target is null only after an earlier unbind, so this throw is what turns a repeated call
    // into an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the binding's link to the fragment, so the binding no longer holds the fragment alive.
    this.target = null;

    // Sets each of the 79 fragment view fields to null so the fragment no longer holds views from
    // this layout. Code in the fragment that reads these fields after unbind will see null.
    target.ivShare = null;
    target.ivPageBack = null;
    target.slView = null;
    target.tvPageTitle = null;
    target.lnEmpty = null;
    target.tvAnalysisTip = null;
    target.lnAnalysisTip = null;
    target.tvScore = null;
    target.tvHigh = null;
    target.tvLow = null;
    target.tvTime = null;
    target.lineChart = null;
    target.ivBgChart = null;
    target.tvBodyTips = null;
    target.ivBodyState = null;
    target.tvBodyPercent = null;
    target.tv_body_percent_unit = null;
    target.tvHealthLevelTip = null;
    target.tvHealthLevelDes = null;
    target.viewSlow = null;
    target.viewNormal = null;
    target.viewFast = null;
    target.ivIndicatorLow = null;
    target.ivIndicatorNormal = null;
    target.ivIndicatorFast = null;
    target.tvMetabolizeTip = null;
    target.tvPhysiqueTip = null;
    target.ivFatState = null;
    target.tvPhysiquePercent = null;
    target.tvPhysiqueAnalyze = null;
    target.tvFatUnit = null;
    // Cleared under the field name tvLungPercent, even though it was found through the id
    // tvEndurancePercent.
    target.tvLungPercent = null;
    target.ivLungState = null;
    target.tvLungUnit = null;
    target.tvLungAnalyze = null;
    target.tvDisease = null;
    target.ivHighBloodState = null;
    target.tvDiseasePercent = null;
    target.tvDiseaseUnit = null;
    target.tvDiseaseAnalyze = null;
    target.lnHighBloodContent = null;
    target.rvRating = null;
    target.tvOtherAnalyze = null;
    target.tvOtherTip = null;
    target.tvPressureTip = null;
    target.ivPressureState = null;
    target.clNoVip = null;
    target.cardHighLevel = null;
    target.cardEndurance = null;
    target.cardFat = null;
    target.cardMetabolize = null;
    target.cardPressure = null;
    target.cardOther = null;
    target.tvTip = null;
    target.ivHighBloodNoVip = null;
    target.ivLungNoVip = null;
    target.ivFatNoVip = null;
    target.ivMetabolizeNoVip = null;
    target.ivPressureNoVip = null;
    target.ivOtherNoVip = null;
    target.resultChart = null;
    target.flBannerAd = null;
    target.iv_banner_close = null;
    target.piv_data = null;
    target.blv_other_vip = null;
    target.blv_pressure_vip = null;
    target.blv_endurance_vip = null;
    target.blv_high_blood_vip = null;
    target.blv_metabolize_vip = null;
    target.blv_fat_vip = null;
    target.blv_body_vip = null;
    target.csl_center_vip = null;
    target.tv_tips_body = null;
    target.tv_tips_fat = null;
    target.tv_tips_metabolize = null;
    target.tv_tips_high_blood = null;
    target.tv_tips_endurance = null;
    target.tv_tips_pressure = null;
    target.tv_tips_other = null;

    // Each anonymous listener captured the final target parameter, so a view that outlived unbind
    // would keep the fragment reachable through its listener. Setting the listener to null breaks
    // that chain before the binding's own reference is dropped.
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivPageBackView.setOnClickListener(null);
    ivPageBackView = null;
    ivBgChartView.setOnClickListener(null);
    ivBgChartView = null;
    ivHighBloodNoVipView.setOnClickListener(null);
    ivHighBloodNoVipView = null;
    ivLungNoVipView.setOnClickListener(null);
    ivLungNoVipView = null;
    ivFatNoVipView.setOnClickListener(null);
    ivFatNoVipView = null;
    ivMetabolizeNoVipView.setOnClickListener(null);
    ivMetabolizeNoVipView = null;
    ivPressureNoVipView.setOnClickListener(null);
    ivPressureNoVipView = null;
    ivOtherNoVipView.setOnClickListener(null);
    ivOtherNoVipView = null;
    // The seven BlurVIPView listeners are removed the same way, through their stored View
    // references.
    blvOtherVipView.setOnClickListener(null);
    blvOtherVipView = null;
    blvPressureVipView.setOnClickListener(null);
    blvPressureVipView = null;
    blvEnduranceVipView.setOnClickListener(null);
    blvEnduranceVipView = null;
    blvHighBloodVipView.setOnClickListener(null);
    blvHighBloodVipView = null;
    blvMetabolizeVipView.setOnClickListener(null);
    blvMetabolizeVipView = null;
    blvFatVipView.setOnClickListener(null);
    blvFatVipView = null;
    blvBodyVipView.setOnClickListener(null);
    blvBodyVipView = null;
    // The seven tv_tips listeners follow; their fragment fields were cleared above, so these
    // stored references are the only way left to reach those views.
    tvTipsBodyView.setOnClickListener(null);
    tvTipsBodyView = null;
    tvTipsFatView.setOnClickListener(null);
    tvTipsFatView = null;
    tvTipsMetabolizeView.setOnClickListener(null);
    tvTipsMetabolizeView = null;
    tvTipsHighBloodView.setOnClickListener(null);
    tvTipsHighBloodView = null;
    tvTipsEnduranceView.setOnClickListener(null);
    tvTipsEnduranceView = null;
    tvTipsPressureView.setOnClickListener(null);
    tvTipsPressureView = null;
    tvTipsOtherView.setOnClickListener(null);
    tvTipsOtherView = null;
    // The eleven click-only views follow. They never had fragment fields, so these lines are the
    // only cleanup they get.
    ivAnalysisCenterAdView.setOnClickListener(null);
    ivAnalysisCenterAdView = null;
    ivAnalysisCenterVipView.setOnClickListener(null);
    ivAnalysisCenterVipView = null;
    ivHighBloodQuestionView.setOnClickListener(null);
    ivHighBloodQuestionView = null;
    ivPressureEnduranceView.setOnClickListener(null);
    ivPressureEnduranceView = null;
    ivFatQuestionView.setOnClickListener(null);
    ivFatQuestionView = null;
    ivMetabolizeQuestionView.setOnClickListener(null);
    ivMetabolizeQuestionView = null;
    ivLungQuestionView.setOnClickListener(null);
    ivLungQuestionView = null;
    ivOtherQuestionView.setOnClickListener(null);
    ivOtherQuestionView = null;
    ivOpenProView.setOnClickListener(null);
    ivOpenProView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    // After this final pair, all 34 stored references are null and no view still points at a
    // listener created in the constructor.
    ivBodyQuestionView.setOnClickListener(null);
    ivBodyQuestionView = null;
  }
}
