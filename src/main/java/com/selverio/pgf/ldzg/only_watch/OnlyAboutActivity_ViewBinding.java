/*
 * Connects OnlyAboutActivity to its layout with ButterKnife. The constructor looks up iv_screen
 * and five clickable views, stores the clickable ones, and gives each a debouncing listener that
 * forwards to target.onViewClicked. unbind undoes this by clearing the target's field and
 * detaching every listener, and it can succeed only once per binding.
 */
package com.selverio.pgf.ldzg.only_watch;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selverio.pgf.ldzg.R;

/**
 * Stays non-null from construction until unbind, and unbind uses its null state to detect a second
 * call.
 */
public class OnlyAboutActivity_ViewBinding implements Unbinder {
  private OnlyAboutActivity target;

  /**
   * Kept only so unbind can remove the listener later; the same holds for the four fields below.
   */
  private View ivBackView;

  private View rlSettingScoreView;

  private View rlSettingInvitedView;

  private View rlTestGoogleView;

  private View rlAboutNoticeView;

  @UiThread
  public OnlyAboutActivity_ViewBinding(OnlyAboutActivity target) {
    // An activity has no root view of its own, so the window's decor view is the root searched for
    // every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlyAboutActivity_ViewBinding(final OnlyAboutActivity target, View source) {
    this.target = target;

    View view;
    // Throws, quoting the description string, if the id is absent or the view is not an ImageView.
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // DebouncingOnClickListener is ButterKnife's listener that ignores a repeat click arriving
    // before the previous one finished dispatching; it passes the clicked view to doClick, and
    // onViewClicked switches on that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_score, "method 'onViewClicked'");
    rlSettingScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_invited, "method 'onViewClicked'");
    rlSettingInvitedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_test_google, "method 'onViewClicked'");
    rlTestGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_notice, "method 'onViewClicked'");
    rlAboutNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the activity reachable after this.target is cleared below.
    OnlyAboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling before the rest means a second unbind fails at the check above instead of
    // dereferencing the already-nulled view fields.
    this.target = null;

    target.iv_screen = null;

    // Detaching the listeners drops the anonymous classes, which hold the activity, from the
    // views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlSettingScoreView.setOnClickListener(null);
    rlSettingScoreView = null;
    rlSettingInvitedView.setOnClickListener(null);
    rlSettingInvitedView = null;
    rlTestGoogleView.setOnClickListener(null);
    rlTestGoogleView = null;
    rlAboutNoticeView.setOnClickListener(null);
    rlAboutNoticeView = null;
  }
}
