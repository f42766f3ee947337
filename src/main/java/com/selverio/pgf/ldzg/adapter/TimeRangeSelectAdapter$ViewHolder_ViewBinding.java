/*
 * Binds the tv_time label of a TimeRangeSelectAdapter row holder to its view and clears it again:
 * the constructor looks up the required TextView by id and assigns it to the holder, and unbind
 * nulls that field.
 */
package com.selverio.pgf.ldzg.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selverio.pgf.ldzg.R;

public class TimeRangeSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TimeRangeSelectAdapter.ViewHolder target;

  @UiThread
  public TimeRangeSelectAdapter$ViewHolder_ViewBinding(TimeRangeSelectAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeRangeSelectAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
  }
}
