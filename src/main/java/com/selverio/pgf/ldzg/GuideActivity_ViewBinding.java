/*
 * Connects GuideActivity's hand image and start button to its layout and releases them in unbind.
 * The constructor finds ivHand and tvStartDetect under the given root and fails if either is
 * missing or of the wrong type. Debounced clicks on tvStartDetect are routed to startDetect.
 * unbind may run only once; it clears both fields and the listener.
 */
package com.selverio.pgf.ldzg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View tvStartDetectView;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // With no root given, lookups start at the activity window's decor view, so the content view
    // must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    target.ivHand = Utils.findRequiredViewAsType(source, R.id.ivHand, "field 'ivHand'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvStartDetect, "field 'tvStartDetect' and method 'startDetect'");
    target.tvStartDetect = Utils.castView(view, R.id.tvStartDetect, "field 'tvStartDetect'", TextView.class);
    tvStartDetectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startDetect();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHand = null;
    target.tvStartDetect = null;

    tvStartDetectView.setOnClickListener(null);
    tvStartDetectView = null;
  }
}
