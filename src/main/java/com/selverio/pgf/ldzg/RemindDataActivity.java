/*
 * Lists every stored RemindTimeBean from Realm through a RemindAdapter, newest createTime first.
 * The activity owns one Realm instance, opened in initView and closed in onDestroy. It subscribes
 * to EventBus on the main thread and runs the query again whenever message 2 arrives.
 */
package com.selverio.pgf.ldzg;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.selverio.pgf.ldzg.adapter.RemindAdapter;
import com.selverio.pgf.ldzg.entity.RemindTimeBean;
import com.selverio.pgf.ldzg.util.eventBus.MessageEvent;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * All reminders, newest first. Each row (RemindTimeView) switches its reminder on or off and
 * posts message 2, which reloads the list.
 */
public class RemindDataActivity extends BaseActivity {

    /**
     * The adapter receives this same instance, so it must stay open for as long as the list is
     * shown.
     */
    private Realm remindRealm;
    private RemindAdapter remindAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_remind_data;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).fitsSystemWindows(true).init();
        remindRealm = Realm.getDefaultInstance();
        RecyclerView rvRemind = findViewById(R.id.rvRemind);
        rvRemind.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created before the EventBus registration, so a message 2 never finds
        // remindAdapter null.
        remindAdapter = new RemindAdapter(remindRealm, this, findRemindTimeBeans());
        rvRemind.setAdapter(remindAdapter);
        findViewById(R.id.tvPageBack).setOnClickListener(v -> finish());
        EventBus.getDefault().register(this);
    }

    private RealmResults<RemindTimeBean> findRemindTimeBeans() {
        return remindRealm.where(RemindTimeBean.class).sort("createTime", Sort.DESCENDING).findAll();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Other message codes are ignored; on 2 the query is run again and its results replace the
        // adapter's list.
        if (messageEvent.getMessage() == 2) {
            remindAdapter.setRemindTimeBeans(findRemindTimeBeans());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Unregistering comes before closing the Realm, so no later event can start a query on a
        // closed instance.
        remindRealm.close();
    }
}
