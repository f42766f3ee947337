/*
 * Binds MainActivity's icon and label views, bottom bar and CustomViewPager to its layout, and
 * unbinds them again. The constructor assigns fourteen view fields: ImageView and TextView pairs
 * for five sections, lnBottom, viewPager, viewTag and iv_new_update. It then attaches one
 * debounced listener to each of five containers. Each listener calls the same target.onClick with
 * the tapped view, so the activity tells them apart by id. unbind nulls every field, detaches
 * every listener, and throws if called a second time.
 */
package com.selverio.pgf.ldzg;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selverio.pgf.ldzg.view.CustomViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The five container views are kept only so unbind can remove their listeners; the activity has
   * no field for them.
   */
  private View lnDetectView;
  private View lnAnalysisView;
  private View lnHistoryView;
  private View lnKnowledgeView;
  private View lnSettingView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, which contains the layout once the content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent under the root or the view is not of the
    // given class. The quoted string names the field in that error.
    target.ivDetect = Utils.findRequiredViewAsType(source, R.id.ivDetect, "field 'ivDetect'", ImageView.class);
    target.tvDetect = Utils.findRequiredViewAsType(source, R.id.tvDetect, "field 'tvDetect'", TextView.class);
    target.ivAnalysis = Utils.findRequiredViewAsType(source, R.id.ivAnalysis, "field 'ivAnalysis'", ImageView.class);
    target.tvAnalysis = Utils.findRequiredViewAsType(source, R.id.tvAnalysis, "field 'tvAnalysis'", TextView.class);
    target.ivHistory = Utils.findRequiredViewAsType(source, R.id.ivHistory, "field 'ivHistory'", ImageView.class);
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tvHistory, "field 'tvHistory'", TextView.class);
    target.ivKnowledge = Utils.findRequiredViewAsType(source, R.id.ivKnowledge, "field 'ivKnowledge'", ImageView.class);
    target.tvKnowledge = Utils.findRequiredViewAsType(source, R.id.tvKnowledge, "field 'tvKnowledge'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.ivSetting, "field 'ivSetting'", ImageView.class);
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tvSetting, "field 'tvSetting'", TextView.class);
    target.lnBottom = Utils.findRequiredViewAsType(source, R.id.lnBottom, "field 'lnBottom'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    // viewTag is found without a type check because its field is a plain View.
    target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
    target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
    View view;
    // The description names only the method, because these containers have no field on the
    // activity.
    view = Utils.findRequiredView(source, R.id.lnDetect, "method 'onClick'");
    lnDetectView = view;
    // Passing p0 lets one onClick serve all five containers by checking the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnAnalysis, "method 'onClick'");
    lnAnalysisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnHistory, "method 'onClick'");
    lnHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnKnowledge, "method 'onClick'");
    lnKnowledgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnSetting, "method 'onClick'");
    lnSettingView = view;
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
    MainActivity target = this.target;
    // Because target is cleared on the first call, a second unbind fails here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDetect = null;
    target.tvDetect = null;
    target.ivAnalysis = null;
    target.tvAnalysis = null;
    target.ivHistory = null;
    target.tvHistory = null;
    target.ivKnowledge = null;
    target.tvKnowledge = null;
    target.ivSetting = null;
    target.tvSetting = null;
    target.lnBottom = null;
    target.viewPager = null;
    target.viewTag = null;
    target.iv_new_update = null;

    // Detaching the listeners means the views no longer hold anonymous classes that reference the
    // activity.
    lnDetectView.setOnClickListener(null);
    lnDetectView = null;
    lnAnalysisView.setOnClickListener(null);
    lnAnalysisView = null;
    lnHistoryView.setOnClickListener(null);
    lnHistoryView = null;
    lnKnowledgeView.setOnClickListener(null);
    lnKnowledgeView = null;
    lnSettingView.setOnClickListener(null);
    lnSettingView = null;
  }
}
