/*
 * Binds DetectFragment's layout to its fields: the constructor looks up each required view by id,
 * casts it, and stores it on the target fragment. For the six clickable views it keeps a reference
 * and installs a debounced listener that forwards to the fragment's onClick. unbind must be called
 * once; it clears the fragment's fields and detaches those listeners.
 */
package com.selverio.pgf.ldzg.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selverio.pgf.ldzg.R;
import com.selverio.pgf.ldzg.view.RemindTimeView;

public class DetectFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call throws.
   */
  private DetectFragment target;

  /**
   * This field and the five below each hold a view that received a click listener, so unbind can
   * detach it.
   */
  private View view7f0a0181;

  private View view7f0a0377;

  private View view7f0a0394;

  private View view7f0a0184;

  private View view7f0a03cf;

  private View view7f0a018e;

  @UiThread
  public DetectFragment_ViewBinding(final DetectFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type fails at once with the given description, instead of leaving
    // a null field.
    target.ivHeart = Utils.findRequiredViewAsType(source, R.id.ivHeart, "field 'ivHeart'", ImageView.class);
    // ivPro is both a field and a click target, so the found view is cast to the field and also
    // gets a listener.
    view = Utils.findRequiredView(source, R.id.ivPro, "field 'ivPro' and method 'onClick'");
    target.ivPro = Utils.castView(view, R.id.ivPro, "field 'ivPro'", ImageView.class);
    view7f0a0181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPro = Utils.findRequiredViewAsType(source, R.id.tvPro, "field 'tvPro'", TextView.class);
    target.tvStartDetect = Utils.findRequiredViewAsType(source, R.id.tvStartDetect, "field 'tvStartDetect'", TextView.class);
    target.flView = Utils.findRequiredViewAsType(source, R.id.flView, "field 'flView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_remind_time, "field 'tv_add_remind_time' and method 'onClick'");
    target.tv_add_remind_time = Utils.castView(view, R.id.tv_add_remind_time, "field 'tv_add_remind_time'", TextView.class);
    view7f0a0377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rtv_remind_1 = Utils.findRequiredViewAsType(source, R.id.rtv_remind_1, "field 'rtv_remind_1'", RemindTimeView.class);
    target.rtv_remind_2 = Utils.findRequiredViewAsType(source, R.id.rtv_remind_2, "field 'rtv_remind_2'", RemindTimeView.class);
    target.iv_remind_pro = Utils.findRequiredViewAsType(source, R.id.iv_remind_pro, "field 'iv_remind_pro'", ImageView.class);
    // tv_move, ivQuestion, view_start and ivVideoAd only receive listeners; the fragment has no
    // fields for them.
    view = Utils.findRequiredView(source, R.id.tv_move, "method 'onClick'");
    view7f0a0394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivQuestion, "method 'onClick'");
    view7f0a0184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_start, "method 'onClick'");
    view7f0a03cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVideoAd, "method 'onClick'");
    view7f0a018e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetectFragment target = this.target;
    // Guards against a second unbind, which would otherwise try to detach listeners from views
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeart = null;
    target.ivPro = null;
    target.tvPro = null;
    target.tvStartDetect = null;
    target.flView = null;
    target.tv_add_remind_time = null;
    target.rtv_remind_1 = null;
    target.rtv_remind_2 = null;
    target.iv_remind_pro = null;

    // Detaching the listeners keeps the views from calling onClick on a fragment whose view fields
    // are now null.
    view7f0a0181.setOnClickListener(null);
    view7f0a0181 = null;
    view7f0a0377.setOnClickListener(null);
    view7f0a0377 = null;
    view7f0a0394.setOnClickListener(null);
    view7f0a0394 = null;
    view7f0a0184.setOnClickListener(null);
    view7f0a0184 = null;
    view7f0a03cf.setOnClickListener(null);
    view7f0a03cf = null;
    view7f0a018e.setOnClickListener(null);
    view7f0a018e = null;
  }
}
