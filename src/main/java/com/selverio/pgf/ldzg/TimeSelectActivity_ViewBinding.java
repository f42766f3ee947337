/*
 * Binds TimeSelectActivity's seven view fields to their layout ids and routes clicks on the back,
 * confirm, start-time and end-time views to its single onClick method. Each clickable view is kept
 * in its own field so unbind can detach its listener. unbind then nulls every view field on the
 * activity, which is the state the activity's null checks detect.
 */
package com.selverio.pgf.ldzg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;

public class TimeSelectActivity_ViewBinding implements Unbinder {
  private TimeSelectActivity target;

  /**
   * Kept only so unbind can remove the click listener installed on this view.
   */
  private View ivBackView;

  private View tvConfirmView;

  private View ivSelectStartTimeView;

  private View ivSelectEndTimeView;

  public TimeSelectActivity_ViewBinding(TimeSelectActivity target) {
    // Without an explicit source, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public TimeSelectActivity_ViewBinding(final TimeSelectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // mismatch shows up at bind time instead of later as a null.
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    target.rc_time_range = Utils.findRequiredViewAsType(source, R.id.rc_time_range, "field 'rc_time_range'", RecyclerView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_select_time = Utils.findRequiredViewAsType(source, R.id.tv_select_time, "field 'tv_select_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // All four listeners call the same onClick with the clicked view, so the activity tells them
    // apart by view id. The debouncing base class delivers accepted clicks through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select_start_time, "method 'onClick'");
    ivSelectStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select_end_time, "method 'onClick'");
    ivSelectEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TimeSelectActivity target = this.target;
    // A binding is single-use: a second unbind throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_top = null;
    target.rc_time_range = null;
    target.calendarView = null;
    target.tv_month = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.tv_select_time = null;

    // Listeners are removed before the fields are dropped, so these views no longer call into the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    ivSelectStartTimeView.setOnClickListener(null);
    ivSelectStartTimeView = null;
    ivSelectEndTimeView.setOnClickListener(null);
    ivSelectEndTimeView = null;
  }
}
