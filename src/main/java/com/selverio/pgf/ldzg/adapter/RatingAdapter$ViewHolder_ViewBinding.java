/*
 * Fills RatingAdapter.ViewHolder's single image field from the item view by id, and clears it on
 * unbind. A missing or mistyped id makes the constructor fail.
 */
package com.selverio.pgf.ldzg.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selverio.pgf.ldzg.R;

public class RatingAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RatingAdapter.ViewHolder target;

    @UiThread
    public RatingAdapter$ViewHolder_ViewBinding(RatingAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivRatingState = Utils.findRequiredViewAsType(source, R.id.ivRatingState, "field 'ivRatingState'", ImageView.class);
    }

    @Override
    public void unbind() {
        RatingAdapter.ViewHolder target = this.target;
        // A second unbind throws, because target is dropped on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivRatingState = null;
    }
}
