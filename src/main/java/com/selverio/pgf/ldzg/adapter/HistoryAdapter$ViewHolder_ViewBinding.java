/*
 * Copies the four row views of a HistoryAdapter.ViewHolder out of the item view by id when
 * constructed, and clears them again on unbind. Construction fails if any id is missing or its
 * view has another type.
 */
package com.selverio.pgf.ldzg.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selverio.pgf.ldzg.R;

public class HistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HistoryAdapter.ViewHolder target;

    @UiThread
    public HistoryAdapter$ViewHolder_ViewBinding(HistoryAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup passes the field name, so a failed lookup reports which field could not be
        // filled.
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HistoryAdapter.ViewHolder target = this.target;
        // Unbinding works once: the first call drops target, so a second call finds null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvState = null;
        target.tvTime = null;
        target.tvCount = null;
        target.rootView = null;
    }
}
