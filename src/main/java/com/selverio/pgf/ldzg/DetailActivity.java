/*
 * Hosts a single AnalysisFragment showing one record's analysis and routes the membership result
 * back to it. showBottomVipTipDialog opens ProVipActivity with the "analyze" text. When that page
 * returns result code 143, onActivityResult tells the same fragment instance to switch to its
 * member view.
 */
package com.selverio.pgf.ldzg;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.selverio.pgf.ldzg.fragment.AnalysisFragment;

/**
 * Analysis of one record. AnalysisFragment reads the record's "heartResult" from this intent.
 */
public class DetailActivity extends BaseActivity {

    /**
     * Kept as a field so that onActivityResult reaches the very instance placed in the container.
     */
    private final AnalysisFragment analysisFragment = new AnalysisFragment();

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true).statusBarColor(R.color.bg_f7).init();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.flDetail, analysisFragment);
        transaction.commit();
    }

    /**
     * Opens the membership page; a purchase made there comes back as result 143.
     */
    public void showBottomVipTipDialog(String analyze) {
        Intent intent = new Intent(this, ProVipActivity.class);
        intent.putExtra("analyze", analyze);
        startActivityForResult(intent, 143);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked here; the request code 143 is not compared.
        if (resultCode == 143) {
            analysisFragment.showVip();
        }
    }
}
