/*
 * Copies the measuring screen's views into DetectActivity's fields and clears them again. The
 * constructor looks up each id under the source view and fails if a view is absent or of the wrong
 * type. It then gives the cancel icon a debounced listener that calls the activity's onClick.
 * unbind may run only once; afterwards the fields and the listener are null.
 */
package com.selverio.pgf.ldzg;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.selverio.pgf.ldzg.view.CircleBarView;
import com.selverio.pgf.ldzg.view.CircleCameraPreview;

/**
 * Binds the measuring views and wires the cancel icon, which has no field on the activity.
 */
public class DetectActivity_ViewBinding implements Unbinder {
  private DetectActivity target;

  private View viewIcCancel;

  public DetectActivity_ViewBinding(DetectActivity target) {
    // This form searches under the window's decor view, so the activity's content must already be
    // set when it is called.
    this(target, target.getWindow().getDecorView());
  }

  public DetectActivity_ViewBinding(final DetectActivity target, View source) {
    this.target = target;

    View view;
    target.circleCameraPreview = Utils.findRequiredViewAsType(source, R.id.cameraPreview, "field 'circleCameraPreview'", CircleCameraPreview.class);
    target.tvBeatCount = Utils.findRequiredViewAsType(source, R.id.tvBeatCount, "field 'tvBeatCount'", TextView.class);
    target.circleBarView = Utils.findRequiredViewAsType(source, R.id.circleBarView, "field 'circleBarView'", CircleBarView.class);
    target.lnBeatsCount = Utils.findRequiredViewAsType(source, R.id.lnBeatsCount, "field 'lnBeatsCount'", LinearLayout.class);
    target.tvDetectState = Utils.findRequiredViewAsType(source, R.id.tvDetectState, "field 'tvDetectState'", TextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    // Only the view is kept, so that unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.icCancel, "method 'onClick'");
    viewIcCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick() takes no argument, so the tapped view isn't passed on.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    DetectActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleCameraPreview = null;
    target.tvBeatCount = null;
    target.circleBarView = null;
    target.lnBeatsCount = null;
    target.tvDetectState = null;
    target.lineChart = null;
    target.tvCancel = null;

    // Clearing the listener drops the closure's reference to the activity before the view
    // reference itself is released.
    viewIcCancel.setOnClickListener(null);
    viewIcCancel = null;
  }
}
