/*
 * Hosts OnlyWatchFragment in the tb container and handles five bottom items: lnKnowledge does
 * nothing, while each of the other four starts SplashActivity and finishes this activity.
 */
package com.selverio.pgf.ldzg.only_watch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.selverio.pgf.ldzg.BaseActivity;
import com.selverio.pgf.ldzg.R;
import com.selverio.pgf.ldzg.SplashActivity;

public class OnlyWatchActivity extends BaseActivity {

    /**
     * Created together with the activity, so every initView call reuses this same instance.
     */
    private final OnlyWatchFragment onlyWatchFragment =new OnlyWatchFragment();

    @Override
    public int getLayoutId() {
        return R.layout.activity_only_watch;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initFragment();
    }

    @OnClick({R.id.lnDetect, R.id.lnAnalysis, R.id.lnHistory, R.id.lnKnowledge, R.id.lnSetting})
    protected void onClick(View view){
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.lnKnowledge:
                break;
            default:
                // Finishing right after the start removes this screen, so going back from
                // SplashActivity does not return here.
                startActivity(new Intent(this, SplashActivity.class));
                finish();
                break;
        }
    }

    private void initFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace rather than add, so any fragment already in tb is removed first.
        transaction.replace(R.id.tb, onlyWatchFragment);
        transaction.commit();
    }
}
