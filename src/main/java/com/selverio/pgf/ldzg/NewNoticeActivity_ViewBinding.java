/*
 * Binds NewNoticeActivity's views, click handlers and three string-array resources, and undoes the
 * view part in unbind. Thirteen view fields are assigned. tvCloseNotice, cardFrequency, tvSure and
 * tvResetFrequency are both fields and click sources, while tvPageBack and tvSaveFrequency are
 * click sources only. All six forward the tapped view to the single target.onClick. After the
 * views are bound, frequencyPeriod, weeks and amPm are read from the root view's resources. unbind
 * throws if called twice, nulls the thirteen view fields and the six listeners, and leaves the
 * arrays in place.
 */
package com.selverio.pgf.ldzg;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zyyoona7.wheel.WheelView;

public class NewNoticeActivity_ViewBinding implements Unbinder {
  private NewNoticeActivity target;

  /**
   * Holders for the six clickable views, kept so unbind can detach their listeners, including
   * those for views with no activity field.
   */
  private View tvCloseNoticeView;
  private View cardFrequencyView;
  private View tvSureView;
  private View tvResetFrequencyView;
  private View tvPageBackView;
  private View tvSaveFrequencyView;

  @UiThread
  public NewNoticeActivity_ViewBinding(NewNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewNoticeActivity_ViewBinding(final NewNoticeActivity target, View source) {
    this.target = target;

    target.tvFrequency = Utils.findRequiredViewAsType(source, R.id.tvFrequency, "field 'tvFrequency'", TextView.class);
    // The three WheelView fields come from the com.zyyoona7.wheel library. As with every required
    // lookup, a missing id or a view of another class throws during binding.
    target.wheelTypeView = Utils.findRequiredViewAsType(source, R.id.wheelTypeView, "field 'wheelTypeView'", WheelView.class);
    target.wheelHourView = Utils.findRequiredViewAsType(source, R.id.wheelHourView, "field 'wheelHourView'", WheelView.class);
    target.wheelMinuteView = Utils.findRequiredViewAsType(source, R.id.wheelMinuteView, "field 'wheelMinuteView'", WheelView.class);
    View view;
    // For views that are both a field and a click target, the view is found once, then cast and
    // checked against the field type, and that same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.tvCloseNotice, "field 'tvCloseNotice' and method 'onClick'");
    target.tvCloseNotice = Utils.castView(view, R.id.tvCloseNotice, "field 'tvCloseNotice'", TextView.class);
    tvCloseNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.clChoose = Utils.findRequiredViewAsType(source, R.id.clChoose, "field 'clChoose'", ConstraintLayout.class);
    target.ivBgView = Utils.findRequiredViewAsType(source, R.id.ivBgView, "field 'ivBgView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cardFrequency, "field 'cardFrequency' and method 'onClick'");
    // cardFrequency is a LinearLayout yet shares onClick with the text buttons, so onClick
    // receives it as p0 and must distinguish it by id.
    target.cardFrequency = Utils.castView(view, R.id.cardFrequency, "field 'cardFrequency'", LinearLayout.class);
    cardFrequencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.flTitle, "field 'flTitle'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tvSure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDialogType = Utils.findRequiredViewAsType(source, R.id.tvDialogType, "field 'tvDialogType'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvResetFrequency, "field 'tvResetFrequency' and method 'onClick'");
    target.tvResetFrequency = Utils.castView(view, R.id.tvResetFrequency, "field 'tvResetFrequency'", TextView.class);
    tvResetFrequencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvPageBack and tvSaveFrequency are looked up without a type because only their clicks are
    // used.
    view = Utils.findRequiredView(source, R.id.tvPageBack, "method 'onClick'");
    tvPageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSaveFrequency, "method 'onClick'");
    tvSaveFrequencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The arrays are resolved through the root view's context, so they follow that context's
    // configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.frequencyPeriod = res.getStringArray(R.array.frequency_period);
    target.weeks = res.getStringArray(R.array.frequency_week);
    target.amPm = res.getStringArray(R.array.frequency_am_pm);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above and throw.
    this.target = null;

    // Only view references are reset here; the string arrays keep their values.
    target.tvFrequency = null;
    target.wheelTypeView = null;
    target.wheelHourView = null;
    target.wheelMinuteView = null;
    target.tvCloseNotice = null;
    target.clChoose = null;
    target.ivBgView = null;
    target.cardFrequency = null;
    target.flTitle = null;
    target.tvSure = null;
    target.tvDialogType = null;
    target.rvContent = null;
    target.tvResetFrequency = null;

    // Each stored clickable view has its listener removed and its reference dropped, which
    // releases the listener's hold on the activity.
    tvCloseNoticeView.setOnClickListener(null);
    tvCloseNoticeView = null;
    cardFrequencyView.setOnClickListener(null);
    cardFrequencyView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvResetFrequencyView.setOnClickListener(null);
    tvResetFrequencyView = null;
    tvPageBackView.setOnClickListener(null);
    tvPageBackView = null;
    tvSaveFrequencyView.setOnClickListener(null);
    tvSaveFrequencyView = null;
  }
}
