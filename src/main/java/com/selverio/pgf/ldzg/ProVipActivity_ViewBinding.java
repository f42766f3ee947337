/*
 * Wires ProVipActivity to its layout for ButterKnife. The constructor looks up the three price and
 * title TextViews and gives the back, restore and buy views debouncing click listeners that
 * forward to target.onClick. unbind reverses this and may run only once.
 */
package com.selverio.pgf.ldzg;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProVipActivity_ViewBinding implements Unbinder {
    private ProVipActivity target;

    private View ivPageBackView;
    private View tvRestoreView;
    private View tvOpenProNowView;

    public ProVipActivity_ViewBinding(ProVipActivity target) {
        // Binds against the activity's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ProVipActivity_ViewBinding(final ProVipActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tvPayMoney, "field 'tvPayMoney'", TextView.class);
        target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tvOriginalPrice, "field 'tvOriginalPrice'", TextView.class);
        target.tvPrivilegeTitle = Utils.findRequiredViewAsType(source, R.id.tvPrivilegeTitle, "field 'tvPrivilegeTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
        ivPageBackView = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so a double tap on buy reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRestore, "method 'onClick'");
        tvRestoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvOpenProNow, "method 'onClick'");
        tvOpenProNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ProVipActivity target = this.target;
        // target doubles as the bound flag: nulling it first makes a second unbind throw instead
        // of touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPayMoney = null;
        target.tvOriginalPrice = null;
        target.tvPrivilegeTitle = null;

        // Listeners reach the activity through target, so they are detached before the views are
        // dropped.
        ivPageBackView.setOnClickListener(null);
        ivPageBackView = null;
        tvRestoreView.setOnClickListener(null);
        tvRestoreView = null;
        tvOpenProNowView.setOnClickListener(null);
        tvOpenProNowView = null;
    }
}
