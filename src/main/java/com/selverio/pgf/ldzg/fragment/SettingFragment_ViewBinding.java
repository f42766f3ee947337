/*
 * Generated ButterKnife binding for SettingFragment. The constructor looks up each required view
 * in source, assigns ten of them to the fragment's fields, and gives nine a debouncing listener
 * that forwards to target.onClick. Each clickable view is also kept in a field of this class so
 * unbind can detach its listener, including views that no fragment field holds. unbind clears both
 * sets of references and may run only once per binding.
 */
package com.selverio.pgf.ldzg.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selverio.pgf.ldzg.R;
import com.ms.banner.Banner;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SettingFragment target;

  /**
   * These view fields are set once in the constructor and exist only so unbind can remove each
   * click listener.
   */
  private View cardMoreAppView;

  private View cardPersonDataView;

  private View clOpenProView;

  private View cardNoticeView;

  private View cardFeedbackView;

  private View cardAboutView;

  private View cardShareView;

  private View cardScoreView;

  private View ivCloseView;

  /**
   * findRequiredView throws when the id is absent from source and puts the description string in
   * its message; castView likewise throws if the view is not of the given class.
   */
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cardMoreApp, "field 'cardMoreApp' and method 'onClick'");
    target.cardMoreApp = Utils.castView(view, R.id.cardMoreApp, "field 'cardMoreApp'", ConstraintLayout.class);
    cardMoreAppView = view;
    // DebouncingOnClickListener ignores further clicks until its pending reset runs on the main
    // thread, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardPersonData, "field 'cardPersonData' and method 'onClick'");
    target.cardPersonData = Utils.castView(view, R.id.cardPersonData, "field 'cardPersonData'", FrameLayout.class);
    cardPersonDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are only assigned and get no listener, because onClick does not list their ids.
    target.ivPro = Utils.findRequiredViewAsType(source, R.id.ivPro, "field 'ivPro'", ImageView.class);
    target.ivProData = Utils.findRequiredViewAsType(source, R.id.ivProData, "field 'ivProData'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.clOpenPro, "field 'clOpenPro' and method 'onClick'");
    target.clOpenPro = Utils.castView(view, R.id.clOpenPro, "field 'clOpenPro'", ConstraintLayout.class);
    clOpenProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bannerMore = Utils.findRequiredViewAsType(source, R.id.bannerMore, "field 'bannerMore'", Banner.class);
    target.tvNoticeTime = Utils.findRequiredViewAsType(source, R.id.tvNoticeTime, "field 'tvNoticeTime'", TextView.class);
    target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
    target.groupMore = Utils.findRequiredViewAsType(source, R.id.groupMore, "field 'groupMore'", Group.class);
    target.ivProData_tips = Utils.findRequiredViewAsType(source, R.id.ivProData_tips, "field 'ivProData_tips'", TextView.class);
    // From here on the ids are click-only, so no fragment field receives these views.
    view = Utils.findRequiredView(source, R.id.cardNotice, "method 'onClick'");
    cardNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardFeedback, "method 'onClick'");
    cardFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardAbout, "method 'onClick'");
    cardAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardShare, "method 'onClick'");
    cardShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardScore, "method 'onClick'");
    cardScoreView = view;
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
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // Throws on a second call, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the view tree; fragment code that
    // reads them after this sees null.
    target.cardMoreApp = null;
    target.cardPersonData = null;
    target.ivPro = null;
    target.ivProData = null;
    target.clOpenPro = null;
    target.bannerMore = null;
    target.tvNoticeTime = null;
    target.viewTag = null;
    target.groupMore = null;
    target.ivProData_tips = null;

    // Removing each listener also drops the anonymous listener's reference to target, which it
    // captured in the constructor.
    cardMoreAppView.setOnClickListener(null);
    cardMoreAppView = null;
    cardPersonDataView.setOnClickListener(null);
    cardPersonDataView = null;
    clOpenProView.setOnClickListener(null);
    clOpenProView = null;
    cardNoticeView.setOnClickListener(null);
    cardNoticeView = null;
    cardFeedbackView.setOnClickListener(null);
    cardFeedbackView = null;
    cardAboutView.setOnClickListener(null);
    cardAboutView = null;
    cardShareView.setOnClickListener(null);
    cardShareView = null;
    cardScoreView.setOnClickListener(null);
    cardScoreView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
