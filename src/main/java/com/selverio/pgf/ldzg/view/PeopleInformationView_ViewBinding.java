/*
 * Fills the six view fields of PeopleInformationView by looking up each id in a source view and
 * requiring the found view to have the expected type; unbind later sets the same fields back to
 * null.
 */
package com.selverio.pgf.ldzg.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selverio.pgf.ldzg.R;

public class PeopleInformationView_ViewBinding implements Unbinder {
  private PeopleInformationView target;

  public PeopleInformationView_ViewBinding(PeopleInformationView target) {
    // The view itself is the source, since its children were inflated into it.
    this(target, target);
  }

  public PeopleInformationView_ViewBinding(PeopleInformationView target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type, naming the field in
    // the message.
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    target.tv_height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  public void unbind() {
    PeopleInformationView target = this.target;
    // Clearing target first means a second unbind call fails here instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_avatar = null;
    target.tv_state = null;
    target.tv_age = null;
    target.tv_weight = null;
    target.tv_height = null;
    target.tv_time = null;
  }
}
