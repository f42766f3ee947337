/*
 * Fills RemindAdapter.ViewHolder's RemindTimeView field from the item view by id, and clears it on
 * unbind. A missing id or a view of another type makes the constructor fail.
 */
package com.selverio.pgf.ldzg.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selverio.pgf.ldzg.R;
import com.selverio.pgf.ldzg.view.RemindTimeView;

public class RemindAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RemindAdapter.ViewHolder target;

    @UiThread
    public RemindAdapter$ViewHolder_ViewBinding(RemindAdapter.ViewHolder target, View source) {
        this.target = target;

        target.rtv_data = Utils.findRequiredViewAsType(source, R.id.rtv_data, "field 'rtv_data'", RemindTimeView.class);
    }

    @Override
    public void unbind() {
        RemindAdapter.ViewHolder target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rtv_data = null;
    }
}
