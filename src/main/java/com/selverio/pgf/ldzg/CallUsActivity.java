/*
 * Static contact page that binds the call-us layout, keeps content clear of the system bars, and
 * closes when the back label is tapped.
 */
package com.selverio.pgf.ldzg;

import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 联系我们
 */
public class CallUsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_call_us;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).fitsSystemWindows(true).init();
        findViewById(R.id.tvPageBack).setOnClickListener(v -> finish());
    }
}
