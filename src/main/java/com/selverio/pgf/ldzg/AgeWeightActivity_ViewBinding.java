/*
 * Assigns the activity's six annotated views from the layout and passes taps on the confirm and
 * back views to its onClick. unbind clears those fields and removes both listeners, so the views
 * no longer reference the activity.
 */
package com.selverio.pgf.ldzg;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selverio.pgf.ldzg.view.BitmapScrollPicker;

public class AgeWeightActivity_ViewBinding implements Unbinder {
  private AgeWeightActivity target;

  private View viewCreateAnalyze;

  private View viewPageBack;

  public AgeWeightActivity_ViewBinding(AgeWeightActivity target) {
    // The decor view is the lookup root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public AgeWeightActivity_ViewBinding(final AgeWeightActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view that is not a BitmapScrollPicker, throws here with the field named
    // in the message.
    target.pickerAge = Utils.findRequiredViewAsType(source, R.id.pickerAge, "field 'pickerAge'", BitmapScrollPicker.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
    target.pickerWeight = Utils.findRequiredViewAsType(source, R.id.pickerWeight, "field 'pickerWeight'", BitmapScrollPicker.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tvHeight, "field 'tvHeight'", TextView.class);
    target.pickerHeight = Utils.findRequiredViewAsType(source, R.id.pickerHeight, "field 'pickerHeight'", BitmapScrollPicker.class);
    view = Utils.findRequiredView(source, R.id.tvCreateAnalyze, "method 'onClick'");
    viewCreateAnalyze = view;
    // The debouncing listener collapses quick repeated taps before they reach onClick, on top of
    // the activity's own 1500 ms guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    viewPageBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AgeWeightActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickerAge = null;
    target.tvAge = null;
    target.tvWeight = null;
    target.pickerWeight = null;
    target.tvHeight = null;
    target.pickerHeight = null;

    viewCreateAnalyze.setOnClickListener(null);
    viewCreateAnalyze = null;
    viewPageBack.setOnClickListener(null);
    viewPageBack = null;
  }
}
