/*
 * Binding class for RemindTimeView: it looks up five child views by id, assigns them to the view's
 * annotated fields, and clears them on unbind. Each lookup throws if the id is absent or the view
 * has a different type.
 */
package com.selverio.pgf.ldzg.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selverio.pgf.ldzg.R;
import com.sd.lib.switchbutton.FSwitchButton;

public class RemindTimeView_ViewBinding implements Unbinder {
    private RemindTimeView target;

    /**
     * The view acts as its own search root, which is the form that ButterKnife.bind(this) in
     * RemindTimeView uses.
     */
    public RemindTimeView_ViewBinding(RemindTimeView target) {
        this(target, target);
    }

    /**
     * source is the view tree searched for the ids, and target receives the results.
     */
    public RemindTimeView_ViewBinding(RemindTimeView target, View source) {
        this.target = target;

        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.iv_example = Utils.findRequiredViewAsType(source, R.id.iv_example, "field 'iv_example'", ImageView.class);
        target.tv_frequency = Utils.findRequiredViewAsType(source, R.id.tv_frequency, "field 'tv_frequency'", TextView.class);
        target.sb_remind = Utils.findRequiredViewAsType(source, R.id.sb_remind, "field 'sb_remind'", FSwitchButton.class);
        target.srl_main = Utils.findRequiredViewAsType(source, R.id.srl_main, "field 'srl_main'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        RemindTimeView target = this.target;
        // Clearing target first makes a second unbind call throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_time = null;
        target.iv_example = null;
        target.tv_frequency = null;
        target.sb_remind = null;
        target.srl_main = null;
    }
}
