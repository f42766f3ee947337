/*
 * Wires the five bottom items of OnlyWatchActivity to its onClick method through ButterKnife,
 * without binding any fields. Each view is looked up under the decor view, remembered, and given a
 * debouncing listener. unbind detaches them all and clears the target, and a second unbind throws.
 */
package com.selverio.pgf.ldzg.only_watch;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selverio.pgf.ldzg.R;

public class OnlyWatchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; its null state marks a finished unbind.
   */
  private OnlyWatchActivity target;

  private View lnDetectView;

  private View lnAnalysisView;

  private View lnHistoryView;

  private View lnKnowledgeView;

  private View lnSettingView;

  @UiThread
  public OnlyWatchActivity_ViewBinding(OnlyWatchActivity target) {
    // The decor view is the root searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlyWatchActivity_ViewBinding(final OnlyWatchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the description text if the activity's content lacks this id,
    // so all five ids must be present.
    view = Utils.findRequiredView(source, R.id.lnDetect, "method 'onClick'");
    lnDetectView = view;
    // Forwards the clicked view itself so onClick can switch on its id; the debouncer drops rapid
    // repeat clicks before they reach isFastClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnAnalysis, "method 'onClick'");
    lnAnalysisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnHistory, "method 'onClick'");
    lnHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lnKnowledge gets a listener too, so its taps reach onClick even though that branch does
    // nothing.
    view = Utils.findRequiredView(source, R.id.lnKnowledge, "method 'onClick'");
    lnKnowledgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnSetting, "method 'onClick'");
    lnSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlyWatchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind fails at the check above rather than on a null view
    // field.
    this.target = null;

    lnDetectView.setOnClickListener(null);
    lnDetectView = null;
    lnAnalysisView.setOnClickListener(null);
    lnAnalysisView = null;
    lnHistoryView.setOnClickListener(null);
    lnHistoryView = null;
    lnKnowledgeView.setOnClickListener(null);
    lnKnowledgeView = null;
    lnSettingView.setOnClickListener(null);
    lnSettingView = null;
  }
}
