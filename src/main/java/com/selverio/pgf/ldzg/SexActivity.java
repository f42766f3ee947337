/*
 * Asks for the user's sex, stores it through SpUtil, and passes the measurement extras unchanged
 * to AgeWeightActivity. The page stays open underneath that one. It listens on EventBus for a
 * CloseEvent and finishes itself only when the event carries true.
 */
package com.selverio.pgf.ldzg;

import android.content.Intent;
import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.selverio.pgf.ldzg.entity.CloseEvent;
import com.selverio.pgf.ldzg.util.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 性别选择. Stores the sex (1 = male, 2 = female) and passes the measurement on to
 * AgeWeightActivity under the same extra names. Closed by CloseEvent once the record is saved.
 */
public class SexActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_sex;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).fitsSystemWindows(true).init();
        // Registered for the page's whole life and unregistered in onDestroy, so the close event
        // still arrives while AgeWeightActivity is on top.
        EventBus.getDefault().register(this);
        findViewById(R.id.tvPageBack).setOnClickListener(v -> finish());
        findViewById(R.id.tvMale).setOnClickListener(v -> selectSex(1));
        findViewById(R.id.tvFemale).setOnClickListener(v -> selectSex(2));
    }

    private void selectSex(int sex) {
        // A second tap within 500 ms of the last accepted one is ignored, so two AgeWeightActivity
        // pages cannot be started.
        if (isFastClick()) return;
        SpUtil.setSex(sex);
        Intent intent = new Intent(this, AgeWeightActivity.class);
        // Missing int extras become 0 and missing strings are passed on as null.
        intent.putExtra("state", getIntent().getIntExtra("state", 0));
        intent.putExtra("new_state", getIntent().getIntExtra("new_state", 0));
        intent.putExtra("score", getIntent().getIntExtra("score", 0));
        intent.putExtra("beats", getIntent().getStringExtra("beats"));
        intent.putExtra("chartData", getIntent().getStringExtra("chartData"));
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseEvent result) {
        if (result.isClose) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
