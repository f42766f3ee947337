/*
 * Shows one reminder's time, frequency and on/off switch, and writes switch changes back to the
 * Realm-stored RemindTimeBean before setting an alarm or deleting the matching calendar event.
 * updateData binds a bean and installs the row and switch listeners, and isCheck keeps the last
 * accepted switch state so that rejected toggles can be reverted. Example entries disable the
 * switch and open RemindDataActivity when the host is a MainActivity. Without calendar
 * permissions, a tip dialog is shown once; it requests the permissions and then runs the same
 * write-and-schedule sequence. The host context is cast to BaseActivity, BFYBaseActivity and
 * Activity, so it has to be all three.
 */
package com.selverio.pgf.ldzg.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.selverio.pgf.ldzg.BaseActivity;
import com.selverio.pgf.ldzg.MainActivity;
import com.selverio.pgf.ldzg.R;
import com.selverio.pgf.ldzg.RemindDataActivity;
import com.selverio.pgf.ldzg.entity.RemindTimeBean;
import com.selverio.pgf.ldzg.util.AlarmUtil;
import com.selverio.pgf.ldzg.util.CalendarReminderUtils;
import com.selverio.pgf.ldzg.util.CommonUtil;
import com.selverio.pgf.ldzg.util.PermissionSuccess;
import com.sd.lib.switchbutton.FSwitchButton;
import com.sd.lib.switchbutton.SwitchButton;

import io.realm.Realm;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * Only the (Context, AttributeSet) constructor exists, so this view is built from layout XML.
 */
public class RemindTimeView extends ConstraintLayout {

    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.iv_example)
    ImageView iv_example;
    @BindView(R.id.tv_frequency)
    TextView tv_frequency;
    @BindView(R.id.sb_remind)
    FSwitchButton sb_remind;
    @BindView(R.id.srl_main)
    RelativeLayout srl_main;
    /**
     * Kept for toasts, starting activities, and the casts to the activity types used for event
     * posting and the permission flow.
     */
    private final Context context;

    /**
     * The same array is both checked before writing and requested in the dialog, so both
     * permissions are needed for the switch to take effect.
     */
    private String[] permissions = {
            Manifest.permission.WRITE_CALENDAR,
            Manifest.permission.READ_CALENDAR

    };

    /**
     * Inflating with this view as parent has to happen before ButterKnife.bind, because the
     * binding looks up the five fields among the inflated children and fails if one is missing.
     */
    public RemindTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_time_remind, this);
        ButterKnife.bind(this);
    }

    /**
     * Last accepted switch state. Example and busy toggles revert to it, and a failed permission
     * check resets it to false.
     */
    boolean isCheck = false;

    /**
     * A null bean returns early and leaves the previous content and listeners in place. The time
     * label appends "am" when moment is 0 and "pm" otherwise; for example, time "08:30" with
     * moment 1 shows "08:30 pm".
     */
    public void updateData(RemindTimeBean remindTimeBean) {
        if (remindTimeBean == null) return;
        tv_time.setText(remindTimeBean.getTime() + " " + (remindTimeBean.getMoment() == 0 ? "am" : "pm"));
        iv_example.setVisibility(remindTimeBean.isExample() ? VISIBLE : GONE);
        tv_frequency.setText(CommonUtil.getFrequency(remindTimeBean.getFrequency()));
        sb_remind.setChecked(remindTimeBean.isRemind(), false, false);
        isCheck = remindTimeBean.isRemind();
        srl_main.setClickable(remindTimeBean.isExample());
        srl_main.setFocusable(remindTimeBean.isExample());

        srl_main.setOnClickListener(view -> {
            if (remindTimeBean.isExample()) {
                sb_remind.setChecked(isCheck, false, false);
                // Other hosts ignore the tap, apart from the switch reset.
                if (context instanceof MainActivity) {
                    context.startActivity(new Intent(context, RemindDataActivity.class));
                }
            }
        });
        sb_remind.setEnabled(!remindTimeBean.isExample());
        sb_remind.setOnCheckedChangeCallback(new SwitchButton.OnCheckedChangeCallback() {
            @Override
            public void onCheckedChanged(boolean isChecked, SwitchButton button) {
                Log.e("aibnuscasdf", "onCheckedChanged: " + remindTimeBean.isExample());
                // The callback repeats the example guard, so an example row never writes to Realm,
                // even if the switch changes state.
                if (remindTimeBean.isExample()) {

                    sb_remind.setChecked(isCheck, false, false);
                    if (context instanceof MainActivity) {
                        context.startActivity(new Intent(context, RemindDataActivity.class));
                    }
                    return;
                }
                // While the shared is_doing_calendar preference is true, every toggle is rejected
                // with a wait toast and the switch goes back to isCheck.
                if (PreferenceUtil.getBoolean("is_doing_calendar", false)) {
                    Toast.makeText(context, "正在处理数据中，请稍等！", Toast.LENGTH_SHORT).show();
                    sb_remind.setChecked(isCheck, false, false);
                    return;
                }
                isCheck = isChecked;
                sb_remind.setClickable(false);
                // The Handler is created on the calling thread, so the switch is made clickable
                // again on that thread 500 ms later, which limits how fast it can be toggled.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sb_remind.setClickable(true);
                    }
                }, 500);
                // Without both calendar permissions the switch is forced off, and so is the
                // remembered state. The new state is written only after the permission dialog
                // succeeds.
                if (!CommonUtil.checkPermission(context, permissions)) {
                    sb_remind.setChecked(false, false, false);
                    isCheck = false;
                    // This flag is set when the tip dialog is dismissed. From then on, a missing
                    // permission only produces a long toast pointing to the app's permission
                    // settings, and no system request is made.
                    if (SPUtils.getInstance().getBoolean("isShowCalendarPermission3", false)) {
                        ToastUtils.showLong("请到设置-应用-权限管理中开启日历权限");
                    } else {
                        // The callback captures this toggle's isChecked value and runs only after
                        // the permissions are granted.
                        showPermissionTipDialog(() -> {
                            Realm instance = Realm.getDefaultInstance();
                            instance.beginTransaction();
                            remindTimeBean.setRemind(isChecked);
                            instance.commitTransaction();
                            instance.close();

                            ((BaseActivity) context).postEventBus(2, null);
                            // Turning on schedules an alarm keyed by the bean's createTime, and
                            // turning off deletes the calendar event with that same key.
                            if (isChecked) {
                                //设置提醒
                                AlarmUtil.notifyByAlarm(context, remindTimeBean.getCreateTime());
                            } else {
                                CalendarReminderUtils.deleteCalendarEvent(context,remindTimeBean.getCreateTime(),false);
                            }
                        });
                    }

                } else {
                    // The flag change is wrapped in a Realm transaction on an instance opened for
                    // it and closed after. The casts that follow
                    // assume the host context is a BaseActivity; any other context throws
                    // ClassCastException.
                    Realm instance = Realm.getDefaultInstance();
                    instance.beginTransaction();
                    remindTimeBean.setRemind(isChecked);
                    instance.commitTransaction();
                    instance.close();
                    ((BaseActivity) context).postEventBus(2, null);
                    // This branch is the same as the permission-success callback, so the two have
                    // to stay in step.
                    if (isChecked) {
                        //设置提醒
                        AlarmUtil.notifyByAlarm(context, remindTimeBean.getCreateTime());
                    } else {
                        CalendarReminderUtils.deleteCalendarEvent(context,remindTimeBean.getCreateTime(),false);
                    }
                }
            }
        });

    }


    /**
     * The layer can't be closed by touching outside it or by pressing Back, so only Allow or Deny
     * closes it.
     */
    private void showPermissionTipDialog(PermissionSuccess success) {
        AnyLayer.with((Activity) context)
                .contentView(R.layout.dialog_permission_tip)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(context, R.color.bg_90000))
                .onLayerDismissListener(new LayerManager.OnLayerDismissListener() {
                    @Override
                    public void onDismissing(AnyLayer layer) {
                        // This runs on both Allow and Deny, so the tip is shown once per stored
                        // preference, whatever the choice.
                        SPUtils.getInstance().put("isShowCalendarPermission3", true);
                    }

                    @Override
                    public void onDismissed(AnyLayer layer) {

                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        ((TextView) anyLayer.getView(R.id.tvContent)).setText("日历权限：用于将提醒功能写入到日历事件中。如您拒绝授权，则无法继续使用该功能。");
                    }
                })
                .onClickToDismiss(R.id.tvAllow, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        ((BFYBaseActivity) context).permissionsLinsten = (requestCode, perms, grants) -> {
                            // Results for other request codes are ignored. 123 is the code passed
                            // to requestPermissions below.
                            if (requestCode == 123) {
                                // Success is judged by checking the granted state again for the
                                // requested permissions, not by reading the grants array.
                                if (CommonUtil.checkPermission(context, perms)) {
                                    success.OnSuccess();
                                    //开启权限成功

                                } else {
                                    ToastUtils.showLong("请到设置-应用-权限管理中开启日历权限");
                                }
                            }
                        };
                        ActivityCompat.requestPermissions((Activity) context, permissions, 123);
                    }
                })
                .onClickToDismiss(R.id.tvDeny)
                .show();
    }


}
