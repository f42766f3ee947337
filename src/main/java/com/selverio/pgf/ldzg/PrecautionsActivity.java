package com.selverio.pgf.ldzg;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.selverio.pgf.ldzg.util.PackageUtil;

public class PrecautionsActivity extends BaseActivity {
    @BindView(R.id.tvCopyright)
    TextView tvCopyright;

    @Override
    public int getLayoutId() {
        return R.layout.activity_precaution;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // fitsSystemWindows(true) pads the content so it is laid out clear of the system bars.
        ImmersionBar.with(this).fitsSystemWindows(true).init();

        tvCopyright.setText(PackageUtil.getCopyrightName(this));
    }

    @OnClick(R.id.ivPageBack)
    protected void onClick() {
        finish();
    }
}
