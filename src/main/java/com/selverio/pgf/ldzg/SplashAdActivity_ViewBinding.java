/*
 * Connects SplashAdActivity's container field to the splashContainer FrameLayout found under a
 * source view, which defaults to the window's decor view, and unbind clears that field again so
 * the activity stops holding the view.
 */
package com.selverio.pgf.ldzg;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SplashAdActivity_ViewBinding implements Unbinder {
  private SplashAdActivity target;

  public SplashAdActivity_ViewBinding(SplashAdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashAdActivity_ViewBinding(SplashAdActivity target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.splashContainer, "field 'container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SplashAdActivity target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
