/*
 * Fills the five view fields of a StateAdapter.ViewHolder from the item view by id, and clears
 * them on unbind so the holder keeps no views. Construction fails if an id is absent or its view
 * has the wrong type.
 */
package com.selverio.pgf.ldzg.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selverio.pgf.ldzg.R;

public class StateAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StateAdapter.ViewHolder target;

    @UiThread
    public StateAdapter$ViewHolder_ViewBinding(StateAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup passes the field name, so a failure names the field it could not fill.
        target.csl_bg = Utils.findRequiredViewAsType(source, R.id.csl_bg, "field 'csl_bg'", ConstraintLayout.class);
        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_title_tips = Utils.findRequiredViewAsType(source, R.id.tv_title_tips, "field 'tv_title_tips'", TextView.class);
        target.iv_choose_or_pro = Utils.findRequiredViewAsType(source, R.id.iv_choose_or_pro, "field 'iv_choose_or_pro'", ImageView.class);
    }

    @Override
    public void unbind() {
        StateAdapter.ViewHolder target = this.target;
        // The second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.csl_bg = null;
        target.iv_icon = null;
        target.tv_title = null;
        target.tv_title_tips = null;
        target.iv_choose_or_pro = null;
    }
}
