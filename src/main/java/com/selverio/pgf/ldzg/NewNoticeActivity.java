/*
 * Lets the user pick a reminder time on three wheels (hour 1 to 12, minute, and one from the
 * frequency_am_pm array) and a repeat frequency (every day, chosen weekdays, or chosen days 1 to
 * 28 of the month), then stores it as a RemindTimeBean in Realm. initView builds the weekday and
 * month-day catalogs and restores any saved frequency from SpUtil. A bottom wheel dialog picks the
 * frequency kind, and a full-screen chooser over a blurred screenshot picks individual days.
 * WeekAdapter reports taps back through onSelect. Saving goes through a VIP check, then a
 * calendar-permission check, and only then saveFrequency.
 */
package com.selverio.pgf.ldzg;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selverio.pgf.ldzg.adapter.WeekAdapter;
import com.selverio.pgf.ldzg.entity.RemindTimeBean;
import com.selverio.pgf.ldzg.entity.SaveFrequencyBean;
import com.selverio.pgf.ldzg.util.AlarmUtil;
import com.selverio.pgf.ldzg.util.CommonUtil;
import com.selverio.pgf.ldzg.util.DialogUtil;
import com.selverio.pgf.ldzg.util.SpUtil;
import com.zyyoona7.wheel.WheelView;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class NewNoticeActivity extends BaseActivity implements WeekAdapter.OnSelectListener {
    /**
     * Calendar permissions checked before saving and requested with code 123 from the permission
     * tip dialog.
     */
    private final String[] permissions = {Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR};
    @BindView(R.id.tvFrequency)
    TextView tvFrequency;
    @BindView(R.id.tvCloseNotice)
    TextView tvCloseNotice;
    //wheel all
    @BindArray(R.array.frequency_period)
    String[] frequencyPeriod;
    @BindView(R.id.wheelHourView)
    WheelView<Integer> wheelHourView;
    @BindView(R.id.wheelMinuteView)
    WheelView<String> wheelMinuteView;
    @BindView(R.id.wheelTypeView)
    WheelView<String> wheelTypeView;
    @BindArray(R.array.frequency_am_pm)
    String[] amPm;
    //wheel frequency
    private WheelView<String> wheelView;
    private List<String> wheelItem = new ArrayList<>();
    //wheel all
    private List<Integer> hourList = new ArrayList<>();
    private List<String> typeList = new ArrayList<>();
    private List<String> minuteList = new ArrayList<>();
    /**
     * Index into the frequency_am_pm wheel, updated by its listener and saved as-is with the
     * reminder.
     */
    private int dayPart = 0;
    /**
     * Hour and minute hold wheel positions, not clock values: the hour wheel's position 0 is hour
     * 1, so saveFrequency adds one; minute positions 0 to 59 equal the minute. The defaults stay
     * in effect until a wheel fires its selection listener.
     */
    private int currentHour = 8;
    private int currentMinute = 40;

    //选择频率
    @BindView(R.id.clChoose)
    ConstraintLayout clChoose;
    @BindArray(R.array.frequency_week)
    String[] weeks;
    /**
     * Fixed catalogs of every weekday and every month day 1 to 28, built once in initView; their
     * isSelect flags mirror the entries in selectResult so the grid shows checked cells.
     */
    private final List<SaveFrequencyBean> weekResult = new ArrayList<>();
    private final List<SaveFrequencyBean> monthResult = new ArrayList<>();
    /**
     * Current frequency choice: a single "everyday" bean, or week or month beans taken from the
     * catalogs; its JSON is saved with the reminder.
     */
    private final List<SaveFrequencyBean> selectResult = new ArrayList<>();
    @BindView(R.id.flTitle)
    FrameLayout flTitle;
    @BindView(R.id.cardFrequency)
    LinearLayout cardFrequency;
    private WeekAdapter adapter;

    @BindView(R.id.ivBgView)
    ImageView ivBgView;
    @BindView(R.id.tvSure)
    TextView tvSure;
    @BindView(R.id.tvResetFrequency)
    TextView tvResetFrequency;
    @BindView(R.id.tvDialogType)
    TextView tvDialogType;
    @BindView(R.id.rvContent)
    RecyclerView rvContent;
    /**
     * Frequency-wheel index: 0 everyday, 1 week, 2 month, the same mapping used when restoring
     * saved beans.
     */
    private int wheelItemPosition;
    /**
     * Opened in initView and closed in onDestroy; saveFrequency uses it for the reminder write and
     * for deleting example rows.
     */
    private Realm realm = null;

    /**
     * Opens Realm, stores a snapshot of the still-empty selection so Cancel on the chooser has
     * something to restore, and builds the catalogs before getSaveFrequency, because restoring
     * looks up saved beans in them.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        realm = Realm.getDefaultInstance();
        // 防止提醒未保存的情况下点击取消
        SPUtils.getInstance().put("before_save_notify", new Gson().toJson(selectResult));

        for (int i = 0; i < weeks.length; i++) {
            weekResult.add(new SaveFrequencyBean("week", weeks[i], false, i));
        }
        // Month days stop at 28; the 7-column grid in showFrequencyPage shows them in four rows.
        for (int i = 0; i < 28; i++) {
            monthResult.add(new SaveFrequencyBean("month", String.valueOf(i + 1), false, i));
        }
        initHourAndMinuteWheel();
        wheelItem.addAll(Arrays.asList(frequencyPeriod));
        dayPart = SpUtil.getDayPart();
        getSaveFrequency();
    }

    /**
     * Restores the stored frequency JSON into selectResult, puts the time wheels back at the
     * stored positions, marks the matching catalog entries selected and rebuilds the summary text.
     * It returns early, with no summary and no close button, when nothing is stored, when the JSON
     * parses to null, or when the list is empty.
     */
    private void getSaveFrequency() {
        if (TextUtils.isEmpty(SpUtil.getFrequency())) return;
        List<SaveFrequencyBean> beans = new Gson().fromJson(SpUtil.getFrequency(), new TypeToken<List<SaveFrequencyBean>>() {
        }.getType());
        if (beans == null) {
            return;
        }
        selectResult.addAll(beans);
        wheelHourView.setSelectedItemPosition(SpUtil.getHour());
        wheelMinuteView.setSelectedItemPosition(SpUtil.getMinute());
        wheelTypeView.setSelectedItemPosition(SpUtil.getDayPart());
        if (beans.size() == 0) return;
        // The first bean's type decides which frequency kind the wheel dialog treats as current;
        // all beans in one saved list share a type because the dialog clears the list before a new
        // kind is picked.
        switch (beans.get(0).type) {
            case "everyday":
                wheelItemPosition = 0;
                break;
            case "week":
                wheelItemPosition = 1;
                break;
            case "month":
                wheelItemPosition = 2;
                break;
        }
        tvCloseNotice.setVisibility(View.VISIBLE);
        StringBuilder stringBuilder = new StringBuilder();
        for (SaveFrequencyBean s : beans) {
            switch (s.type) {
                case "everyday":
                    stringBuilder.append(s.child);
                    stringBuilder.append(",");
                    break;
                case "week":
                    // Finds the catalog entry matching the stored bean with indexOf and flags it,
                    // so reopening the grid shows it checked.
                    weekResult.get(weekResult.indexOf(s)).isSelect = true;
                    // Week labels lose their first character in the summary; month days get the
                    // day suffix instead.
                    stringBuilder.append(s.child.substring(1));
                    stringBuilder.append(",");
                    break;
                case "month":
                    monthResult.get(monthResult.indexOf(s)).isSelect = true;
                    stringBuilder.append(s.child);
                    stringBuilder.append(getString(R.string.day));
                    stringBuilder.append(",");
                    break;
            }
        }
        // Drops the trailing comma: month beans "1" and "15" give "1<day>,15<day>," and then
        // "1<day>,15<day>".
        tvFrequency.setText(stringBuilder.toString().substring(0, stringBuilder.length() - 1));
        // 防止提醒未保存的情况下点击取消
        SPUtils.getInstance().put("before_save_notify", new Gson().toJson(selectResult));
    }


    /**
     * Fills the hour wheel with 1 to 12 and the minute wheel with two-digit strings "00" to "59"
     * (for example 7 becomes "07"), loads the am/pm labels, and connects each wheel's listener to
     * the field that saveFrequency reads.
     */
    private void initHourAndMinuteWheel() {
        for (int i = 0; i < 12; i++) {
            hourList.add(i + 1);
        }
        for (int i = 0; i < 60; i++) {
            String minute;
            if (i < 10) {
                minute = "0" + i;
            } else {
                minute = String.valueOf(i);
            }
            minuteList.add(minute);
        }
        wheelHourView.setTypeface(Typeface.DEFAULT_BOLD);
        wheelHourView.setData(hourList);
        wheelMinuteView.setTypeface(Typeface.DEFAULT_BOLD);
        wheelMinuteView.setData(minuteList);
        wheelTypeView.setTypeface(Typeface.DEFAULT_BOLD);
        typeList.addAll(Arrays.asList(amPm));
        wheelTypeView.setData(typeList);
        wheelTypeView.setOnItemSelectedListener((view, data, position) -> dayPart = position);
        wheelHourView.setOnItemSelectedListener((view, data, position) -> currentHour = position);
        wheelMinuteView.setOnItemSelectedListener((view, data, position) -> currentMinute = position);
    }

    /**
     * Routes all buttons. Save requires a frequency summary, then VIP, then calendar permission;
     * Close clears the stored frequency and leaves; the frequency card opens the wheel dialog or
     * goes straight to the day grid; Sure commits the grid choice.
     */
    @OnClick({R.id.tvPageBack, R.id.tvSaveFrequency, R.id.cardFrequency, R.id.tvCloseNotice, R.id.tvResetFrequency, R.id.tvSure})
    protected void onClick(@NonNull View view) {
        switch (view.getId()) {
            case R.id.tvPageBack:
                finish();
                break;
            case R.id.tvSaveFrequency:
                if (TextUtils.isEmpty(tvFrequency.getText().toString())) {
                    Toast.makeText(this, R.string.toast_select_frequency, Toast.LENGTH_LONG).show();
                    break;
                }
                // Non-members go to ProVipActivity with request code 37; onActivityResult resumes
                // the same permission path when it returns result 37.
                if (!SpUtil.getVip()) {
                    // 非会员 跳转会员页
                    DialogUtil.updatePro(this, () -> {
                        if (ActivityUtils.getTopActivity() instanceof ProVipActivity) {
                            return;
                        }
                        Intent intent = new Intent(this, ProVipActivity.class);
                        intent.putExtra("analyze", "new_notice");
                        startActivityForResult(intent, 37);
                    });
                    return;
                }
                if (CommonUtil.checkPermission(this, permissions)) {
                    saveFrequency();
                } else {
                    // Once the tip dialog has been dismissed, it is not shown again; the user is
                    // only told by a long toast to enable calendar permission in system settings.
                    if (SPUtils.getInstance().getBoolean("isShowCalendarPermission", false)) {
                        ToastUtils.showLong("请到设置-应用-权限管理中开启日历权限");
                    } else {
                        showPermissionTipDialog();
                    }
                }
                break;
            case R.id.tvCloseNotice:
                SpUtil.setFrequency("");
                tvFrequency.setText(SpUtil.getFrequency());
                finish();
                break;
            case R.id.cardFrequency:
                // A saved week or month choice opens the grid directly for editing; an everyday
                // choice or no choice starts from the wheel dialog.
                if (selectResult.size() > 0) {
                    if (selectResult.get(0).type.equals("everyday")) {
                        showBottomFrequencyDialog();
                    } else {
                        showFrequencyPage();
                    }
                } else {
                    showBottomFrequencyDialog();
                }
                break;
            // 频率选择重置
            case R.id.tvResetFrequency:
                showBottomFrequencyDialog();
                break;
            case R.id.tvSure:
                if (selectResult.size() == 0) {
                    Toast.makeText(this, R.string.toast_select_frequency, Toast.LENGTH_SHORT).show();
                    return;
                }
                tvFrequency.setText("");
                // Sorts by catalog position so the summary reads in weekday or calendar order
                // regardless of tap order; the size check above ensures the comma trim below
                // always has a character to remove.
                Collections.sort(selectResult, (o1, o2) -> o1.position - o2.position);
                StringBuilder stringBuilder = new StringBuilder();
                for (SaveFrequencyBean bean : selectResult) {
                    if (bean.type.equals("week")) {
                        stringBuilder.append(bean.child.substring(1));
                        stringBuilder.append(",");
                    } else if (bean.type.equals("month")) {
                        stringBuilder.append(bean.child);
                        stringBuilder.append(getString(R.string.day));
                        stringBuilder.append(",");
                    }
                }
                tvFrequency.setText(stringBuilder.toString().substring(0, stringBuilder.length() - 1));
                clChoose.setVisibility(View.GONE);
                flTitle.setVisibility(View.VISIBLE);
                cardFrequency.setVisibility(View.VISIBLE);
                // The confirmed choice becomes the new snapshot that a later Cancel restores.
                SPUtils.getInstance().put("before_save_notify", new Gson().toJson(selectResult));
                break;
            default:
                break;
        }
    }

    /**
     * Explains the calendar permission before asking for it. Any dismissal, Allow or Deny, sets
     * the flag that stops this dialog from showing again, and Allow also requests both permissions
     * with code 123.
     */
    private void showPermissionTipDialog() {
        AnyLayer.with(this)
                .contentView(R.layout.dialog_permission_tip)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000))
                .onLayerDismissListener(new LayerManager.OnLayerDismissListener() {
                    @Override
                    public void onDismissing(AnyLayer layer) {
                        SPUtils.getInstance().put("isShowCalendarPermission", true);
                    }

                    @Override
                    public void onDismissed(AnyLayer layer) {

                    }
                })
                .bindData(anyLayer -> {
                    TextView tvContent = anyLayer.getView(R.id.tvContent);
                    tvContent.setText("日历权限：用于将提醒功能写入到日历事件中。如您拒绝授权，则无法继续使用该功能。");
                })
                .onClickToDismiss(R.id.tvAllow, (layer, v) ->
                        ActivityCompat.requestPermissions(this, permissions, 123))
                .onClickToDismiss(R.id.tvDeny)
                .show();
    }

    /**
     * Opens the membership page unless it is already on top, which keeps a second copy off the
     * stack; payType is added only when a type is given.
     */
    public void showBottomVipTipDialog(String analyze, String type) {
        if (ActivityUtils.getTopActivity() instanceof ProVipActivity) {
            return;
        }
        Intent intent = new Intent(this, ProVipActivity.class);
        intent.putExtra("analyze", analyze);
        if (type != null) {
            intent.putExtra("payType", type);
        }
        startActivity(intent);
    }

    /**
     * Writes the reminder under the app name plus a running counter, then increments the counter
     * so the next reminder gets a new name. The time string is the hour position plus one, a
     * colon, and the minute passed through CommonUtil.addZero; for example hour position 6 and
     * minute 5 give hour 7.
     */
    private void saveFrequency() {
        RemindTimeBean.saveToDatabase(realm, AppUtils.getAppName() + PreferenceUtil.getInt("remind_times", 0),
                (currentHour + 1) + ":" + CommonUtil.addZero(currentMinute), dayPart, new Gson().toJson(selectResult), true);

        PreferenceUtil.put("remind_times", PreferenceUtil.getInt("remind_times", 0) + 1);
        // Non-members still get the reminder row written, but are sent to the membership page
        // before alarms are scheduled or example rows removed.
        if (!SpUtil.getVip()) {
            umengAnalyze("033_.2.0.0_paid7");
            showBottomVipTipDialog("039_.2.0.0_paid12", "notice");
            return;
        }
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Posts event 2, schedules the alarm through AlarmUtil, deletes every example reminder
        // inside one transaction, posts event 2 again so listeners see the list without examples,
        // and closes the screen.
        postEventBus(2, null);
        AlarmUtil.notifyByAlarm(this);
        RealmResults<RemindTimeBean> results = realm.where(RemindTimeBean.class).equalTo("isExample", true).findAll();
        realm.beginTransaction();
        results.deleteAllFromRealm();
        realm.commitTransaction();
        postEventBus(2, null);
        finish();
    }

    /**
     * Request 37 is the membership page started from Save; only result code 37 continues into the
     * same permission check and save that the Save button runs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 37:
                if (resultCode == 37) {
                    if (CommonUtil.checkPermission(this, permissions)) {
                        saveFrequency();
                    } else {
                        if (SPUtils.getInstance().getBoolean("isShowCalendarPermission", false)) {
                            ToastUtils.showLong("请到设置-应用-权限管理中开启日历权限");
                        } else {
                            showPermissionTipDialog();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles the request from the tip dialog; only the first permission's result is checked
     * before saving, and an empty result array counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 123:
                if (grantResults.length > 0 && grantResults[0] == PERMISSION_GRANTED) {
                    saveFrequency();
                } else {
                    Toast.makeText(this, R.string.toast_permission_tip, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only tracks the frequency wheel's scroll state so the dialog's confirm button can ignore
     * taps while it is still moving.
     */
    private WheelView.OnWheelChangedListener wheelChangedListener = new WheelView.OnWheelChangedListener() {
        @Override
        public void onWheelScrollStateChanged(int state) {
            wheelViewScrollState = state;
        }

        @Override
        public void onWheelScroll(int scrollOffsetY) {
        }

        @Override
        public void onWheelItemChanged(int oldPosition, int newPosition) {
        }

        @Override
        public void onWheelSelected(int position) {
        }
    };
    int wheelViewScrollState = 0;

    /**
     * Bottom sheet with the everyday, week and month wheel; it can be closed only by its two
     * buttons, not by Back or by tapping outside.
     */
    private void showBottomFrequencyDialog() {
        AnyLayer.with(this)
                .contentView(R.layout.dialog_frequency)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000))
                .gravity(Gravity.BOTTOM)
                .cancelableOnClickKeyBack(false)
                .cancelableOnTouchOutside(false)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }
                })
                .bindData(anyLayer -> {
                    wheelView = anyLayer.getView(R.id.wheelFrequencyView);
                    wheelView.setTypeface(Typeface.DEFAULT_BOLD);
                    wheelView.setData(wheelItem);
                    wheelView.setCyclic(false);
                    wheelView.setOnWheelChangedListener(wheelChangedListener);
                    // Picking week or month clears that catalog's flags, so the grid opens with
                    // nothing checked for a newly chosen kind.
                    wheelView.setOnItemSelectedListener((view, data, position) -> {
                        wheelItemPosition = position;
                        if (position == 1) {
                            for (SaveFrequencyBean beanData : weekResult) {
                                beanData.isSelect = false;
                            }
                        } else if (position == 2) {
                            for (SaveFrequencyBean bb : monthResult) {
                                bb.isSelect = false;
                            }
                        }
                    });
                })
                .onClick(R.id.ivSure, (layer, v) -> {
                    // 2: 滚轮仍在滚动中
                    if (wheelViewScrollState == 2) {
                        return;
                    }
                    layer.dismiss();
                    // The old choice is dropped before a kind is applied, so showFrequencyPage
                    // sees an empty list and uses wheelItemPosition to choose the week or month
                    // grid.
                    selectResult.clear();
                    switch (wheelView.getSelectedItemPosition()) {
                        case 0:
                            selectResult.add(new SaveFrequencyBean("everyday", getString(R.string.everyday)));
                            tvFrequency.setText(R.string.everyday);
                            clChoose.setVisibility(View.GONE);
                            cardFrequency.setVisibility(View.VISIBLE);
                            flTitle.setVisibility(View.VISIBLE);
                            // Choosing every day is final here: the summary is set and the
                            // snapshot updated without opening the grid.
                            SPUtils.getInstance().put("before_save_notify", new Gson().toJson(selectResult));
                            break;
                        case 1:
                        case 2:
                            showFrequencyPage();
                            break;
                        default:
                            break;
                    }
                })
                .onClickToDismiss(R.id.ivDismiss)
                .show();
    }

    /**
     * Shows the day-grid chooser in place of the title and card, uses a blurred screenshot as its
     * backdrop, dims Sure to 40% while nothing is selected, and binds the week or month catalog to
     * the grid.
     */
    private void showFrequencyPage() {
        clChoose.setVisibility(View.VISIBLE);
        flTitle.setVisibility(View.GONE);
        cardFrequency.setVisibility(View.GONE);
        Bitmap bitmap = ScreenUtils.screenShot(this);
        if (bitmap != null) {
            ivBgView.setImageBitmap(blurBitmap(bitmap));
        }
        if (selectResult == null || selectResult.size() <= 0) {
            tvResetFrequency.setVisibility(View.GONE);
            tvSure.setAlpha(0.4f);
        } else {
            tvResetFrequency.setVisibility(View.VISIBLE);
            tvSure.setAlpha(1f);
        }
        // Cancel reloads the last snapshot into selectResult, clears every flag in both catalogs,
        // then sets flags again only for the restored week or month beans, so the grid matches the
        // last confirmed choice.
        findViewById(R.id.tvCancel).setOnClickListener(v -> {
            clChoose.setVisibility(View.GONE);
            flTitle.setVisibility(View.VISIBLE);
            cardFrequency.setVisibility(View.VISIBLE);
            String save = SPUtils.getInstance().getString("before_save_notify", "");
            if (!TextUtils.isEmpty(save)) {
                selectResult.clear();
                List<SaveFrequencyBean> beans = new Gson().fromJson(save, new TypeToken<List<SaveFrequencyBean>>() {
                }.getType());
                selectResult.addAll(beans);
            }
            for (SaveFrequencyBean bb : weekResult) {
                bb.isSelect = false;
            }
            for (SaveFrequencyBean bb : monthResult) {
                bb.isSelect = false;
            }
            for (SaveFrequencyBean bean : selectResult) {
                if (bean.type.equals("week")) {
                    weekResult.get(weekResult.indexOf(bean)).isSelect = weekResult.contains(bean);
                } else if (bean.type.equals("month")) {
                    monthResult.get(monthResult.indexOf(bean)).isSelect = monthResult.contains(bean);
                }
            }
        });
        // With no current selection, the wheel index picks the grid; otherwise the type of the
        // first selected bean does, and the header text changes to its adjustment wording.
        if (selectResult.size() == 0) {
            if (wheelItemPosition == 2) {
                tvDialogType.setText(R.string.select_month_frequency);
                rvContent.setLayoutManager(new GridLayoutManager(this, 7));
                adapter = new WeekAdapter(monthResult, this);
            } else {
                tvDialogType.setText(R.string.select_week_frequency);
                rvContent.setLayoutManager(new GridLayoutManager(this, 3));
                adapter = new WeekAdapter(weekResult, this);
            }
        } else {
            if (selectResult.get(0).type.equals("week")) {
                tvDialogType.setText(R.string.adjustment_week);
                rvContent.setLayoutManager(new GridLayoutManager(this, 3));
                adapter = new WeekAdapter(weekResult, this);
            } else if (selectResult.get(0).type.equals("month")) {
                tvDialogType.setText(R.string.adjustment_month);
                rvContent.setLayoutManager(new GridLayoutManager(this, 7));
                adapter = new WeekAdapter(monthResult, this);
            }
        }
        rvContent.setAdapter(adapter);
    }

    /**
     * 图片高斯模糊
     * param sourceBitmap 原图像
     */
    private Bitmap blurBitmap(Bitmap sourceBitmap) {
        float radius = 20f;
        //降低图片大小
        float scale = 0.4f;
        int width = Math.round(sourceBitmap.getWidth() * scale);
        int height = Math.round(sourceBitmap.getHeight() * scale);
        Bitmap shrinkBitmap = Bitmap.createScaledBitmap(sourceBitmap, width, height, false);

        Bitmap outputBitmap = Bitmap.createBitmap(shrinkBitmap);
        RenderScript rs = RenderScript.create(this);
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, shrinkBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
        //设置渲染的模糊程度
        blur.setRadius(radius);
        //设置输入内存
        blur.setInput(tmpIn);
        //将输出数据保存到输出内存中
        blur.forEach(tmpOut);
        tmpOut.copyTo(outputBitmap);
        tmpIn.destroy();
        tmpOut.destroy();
        blur.destroy();
        rs.destroy();
        return outputBitmap;
    }

    /**
     * Called by WeekAdapter for a tapped cell: it flips that catalog entry's flag, adds it to or
     * removes it from selectResult, redraws only that cell, and sets Sure to full opacity whenever
     * at least one day stays selected.
     */
    @Override
    public void onSelect(int position, SaveFrequencyBean bean) {
        switch (bean.type) {
            case "week":
                weekResult.get(position).isSelect = !bean.isSelect;
                if (weekResult.get(position).isSelect) {
                    selectResult.add(weekResult.get(position));
                } else {
                    selectResult.remove(weekResult.get(position));
                }
                break;
            case "month":
                monthResult.get(position).isSelect = !bean.isSelect;
                if (monthResult.get(position).isSelect) {
                    selectResult.add(monthResult.get(position));
                } else {
                    selectResult.remove(monthResult.get(position));
                }
                break;
            default:
                break;
        }
        adapter.notifyItemChanged(position);
        if (selectResult.size() > 0) {
            tvSure.setAlpha(1f);
        } else {
            tvSure.setAlpha(0.4f);
        }
    }

    /**
     * Back is ignored while the day grid is open, so the user has to leave it with Cancel or Sure.
     */
    @Override
    public void onBackPressed() {
        if (clChoose.getVisibility() == View.VISIBLE) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice;
    }

    /**
     * Closes the Realm instance opened in initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }
}
