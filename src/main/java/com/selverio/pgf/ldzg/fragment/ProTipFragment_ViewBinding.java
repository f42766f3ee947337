/*
 * Binds ProTipFragment's four view fields to views in the source layout. It fails with an
 * exception naming the field when one is missing or has the wrong type. unbind clears those fields
 * and throws if it is called a second time.
 */
package com.selverio.pgf.ldzg.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selverio.pgf.ldzg.R;

public class ProTipFragment_ViewBinding implements Unbinder {
  private ProTipFragment target;

  @UiThread
  public ProTipFragment_ViewBinding(ProTipFragment target, View source) {
    this.target = target;

    target.ivType = Utils.findRequiredViewAsType(source, R.id.ivType, "field 'ivType'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTitleTip = Utils.findRequiredViewAsType(source, R.id.tvTitleTip, "field 'tvTitleTip'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProTipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind call reach the exception above.
    this.target = null;

    target.ivType = null;
    target.tvTitle = null;
    target.tvTitleTip = null;
    target.ivBg = null;
  }
}
