/*
 * Connects HistoryFragment's annotated fields to views found in the source layout and sends clicks
 * on five views to the fragment's single onClick. Each listener is debouncing, so a click that
 * comes right after another one is ignored. The constructor fails with an exception naming the
 * field when a required view is missing or has the wrong type. unbind must come later, exactly
 * once: it clears the fragment's view fields and detaches every listener, and a second call
 * throws.
 */
package com.selverio.pgf.ldzg.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selverio.pgf.ldzg.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class HistoryFragment_ViewBinding implements Unbinder {
  private HistoryFragment target;

  /**
   * These references are kept only so unbind can remove their click listeners.
   */
  private View clOpenProView;
  private View ivDeleteView;
  private View tvSelectView;
  private View tvSequenceView;
  private View tvReverseView;

  @UiThread
  public HistoryFragment_ViewBinding(final HistoryFragment target, View source) {
    this.target = target;

    View view;
    // Only rvContent and lnEmpty are looked up without a click listener, because they have no
    // click handler.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", SwipeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.clOpenPro, "field 'clOpenPro' and method 'onClick'");
    target.clOpenPro = Utils.castView(view, R.id.clOpenPro, "field 'clOpenPro'", ConstraintLayout.class);
    clOpenProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lnEmpty = Utils.findRequiredViewAsType(source, R.id.lnEmpty, "field 'lnEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source,R.id.tv_sequence,"field 'tv_sequence' and method 'onClick'");
    target.tv_sequence = Utils.castView(view,R.id.tv_sequence,"field 'tv_sequence'",TextView.class);
    tvSequenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    view = Utils.findRequiredView(source,R.id.tv_reverse,"field 'tv_reverse' and method 'onClick'");
    target.tv_reverse = Utils.castView(view,R.id.tv_reverse,"field 'tv_reverse'",TextView.class);
    tvReverseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    // tv_select has no field in the fragment; only its click is bound, so this reference exists
    // just for unbind.
    view = Utils.findRequiredView(source, R.id.tv_select, "method 'onClick'");
    tvSelectView = view;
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
    HistoryFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are cleared before the listeners are detached.
    target.rvContent = null;
    target.clOpenPro = null;
    target.lnEmpty = null;
    target.ivDelete = null;
    target.tv_sequence = null;
    target.tv_reverse = null;

    clOpenProView.setOnClickListener(null);
    clOpenProView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    tvSequenceView.setOnClickListener(null);
    tvSequenceView = null;
    tvReverseView.setOnClickListener(null);
    tvReverseView=null;
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
  }
}
