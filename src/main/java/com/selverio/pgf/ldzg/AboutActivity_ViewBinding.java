/*
 * Connects AboutActivity to its layout. It finds each annotated view by id and assigns it to the
 * activity's field, then gives six views a listener that passes the tapped view to the activity's
 * onClick, where a switch on the id picks the action. unbind undoes this, clearing the fields and
 * listeners so the views stop holding the activity.
 */
package com.selverio.pgf.ldzg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Each clickable view is kept only so that unbind can remove its listener later.
   */
  private View viewPrivacyPolicy;

  private View viewPageBack;

  private View viewPrecautions;

  private View viewCallUs;

  private View viewUpdate;

  private View viewTermsOfUse;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // The window's decor view is the search root, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tvAppName, "field 'tvAppName'", TextView.class);
    target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
    target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
    target.cl_about = Utils.findRequiredViewAsType(source, R.id.cl_about, "field 'cl_about'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    viewPageBack = view;
    // The debouncing listener ignores taps that arrive in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flUpdate, "method 'onClick'");
    viewUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flCallUs, "method 'onClick'");
    viewCallUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flTermsOfUse, "method 'onClick'");
    viewTermsOfUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flPrecautions, "method 'onClick'");
    viewPrecautions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flPrivacyPolicy, "method 'onClick'");
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.tvAppName = null;
    target.viewTag = null;
    target.iv_new_update = null;
    target.cl_about = null;

    // Removing the listeners matters because each anonymous listener holds the activity through
    // target.
    viewPageBack.setOnClickListener(null);
    viewPageBack = null;
    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
    viewCallUs.setOnClickListener(null);
    viewCallUs = null;
    viewTermsOfUse.setOnClickListener(null);
    viewTermsOfUse = null;
    viewPrecautions.setOnClickListener(null);
    viewPrecautions = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
  }
}
