/*
 * Connects ProfileActivity's four value TextViews and five clickable views (the sex, age, weight
 * and height cards and the back arrow) for ButterKnife. Every click goes to target.onClick, which
 * dispatches on the view id. unbind undoes the bindings once, and a second call throws.
 */
package com.selverio.pgf.ldzg;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfileActivity_ViewBinding implements Unbinder {
    private ProfileActivity target;

    private View cardSexView;
    private View cardAgeView;
    private View cardWeightView;
    private View cardHeightView;
    private View ivPageBackView;

    public ProfileActivity_ViewBinding(ProfileActivity target) {
        // Uses the decor view as the lookup root, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
        this.target = target;

        View view;
        // A missing or wrongly typed view fails here, with an exception naming the field, rather
        // than later as a null dereference.
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
        target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
        target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tvHeight, "field 'tvHeight'", TextView.class);
        // The listener only passes the view along; the choice of dialog and currentState is made
        // in onClick by id.
        view = Utils.findRequiredView(source, R.id.cardSex, "method 'onClick'");
        cardSexView = view;
        // Debouncing ignores a click that arrives before the previous one has been handled, so a
        // fast double tap opens one sheet, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cardAge, "method 'onClick'");
        cardAgeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cardWeight, "method 'onClick'");
        cardWeightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cardHeight, "method 'onClick'");
        cardHeightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
        ivPageBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ProfileActivity target = this.target;
        // Clearing target first marks the binding as released, so a repeated call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSex = null;
        target.tvAge = null;
        target.tvWeight = null;
        target.tvHeight = null;

        // Each listener reaches the activity through target, so it is detached before its view
        // reference is dropped.
        cardSexView.setOnClickListener(null);
        cardSexView = null;
        cardAgeView.setOnClickListener(null);
        cardAgeView = null;
        cardWeightView.setOnClickListener(null);
        cardWeightView = null;
        cardHeightView.setOnClickListener(null);
        cardHeightView = null;
        ivPageBackView.setOnClickListener(null);
        ivPageBackView = null;
    }
}
