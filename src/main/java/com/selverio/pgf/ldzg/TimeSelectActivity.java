/*
 * Lets the user pick a start day and an end day, shows them as text and as marked days on a month
 * calendar, and saves them as longs in preferences on confirm. initData reads the saved pair, or
 * today for both, and bounds the calendar from the oldest stored heart rate record up to the end
 * of 2099. Three sources change the pair afterwards: the start dialog, the end dialog and the
 * preset range list. Each one updates startTime or endTime and then calls setTimeUI and getMapDays
 * to redraw. The dates travel as yyyy-MM-dd strings and are split back into numbers wherever the
 * calendar needs them.
 */
package com.selverio.pgf.ldzg;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.selverio.pgf.ldzg.adapter.TimeRangeSelectAdapter;
import com.selverio.pgf.ldzg.entity.HeartRateEntity;
import com.selverio.pgf.ldzg.util.CommonUtil;
import com.selverio.pgf.ldzg.util.DialogUtil;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimeSelectActivity extends BaseActivity {
    @Override
    public int getLayoutId() { return R.layout.activity_time_select; }

    @BindView(R.id.iv_top) ImageView iv_top;
    @BindView(R.id.rc_time_range) RecyclerView rc_time_range;
    @BindView(R.id.calendarView) CalendarView calendarView ;
    @BindView(R.id.tv_month) TextView tv_month;
    @BindView(R.id.tv_start_time) TextView tv_start_time;
    @BindView(R.id.tv_end_time) TextView tv_end_time;
    @BindView(R.id.tv_select_time) TextView tv_select_time;
    /**
     * Built in initTimeRange; its callback receives the preset range the user picked.
     */
    private TimeRangeSelectAdapter timeRangeSelectAdapter = null;
    /**
     * Both bounds are yyyy-MM-dd strings produced by sdf; every reader either splits them on
     * dashes or parses them with sdf.
     */
    private String startTime;
    private String endTime;
    /**
     * sdf defines the string form that every other method relies on, while sdfChinese and
     * sdfChineseMonth only build label text.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat sdfChinese = new SimpleDateFormat("yyyy年MM月dd日");
    private SimpleDateFormat sdfChineseMonth = new SimpleDateFormat("yyyy年MM月");
    /**
     * First selectable calendar day, also in yyyy-MM-dd form, set once in initData.
     */
    private String calendarStartDate;
    private Realm realm = null;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The Realm instance must exist before initData, which queries it first. onDestroy closes
        // it.
        realm = Realm.getDefaultInstance();
        setStatusHeight(iv_top);
        // initData sets startTime and endTime before any marks are drawn. initTimeRange only wires
        // the adapter, whose callback later overwrites both values.
        initData();
        initTimeRange();
    }

    private void initData() {
        // Sorting ascending by dateTime puts the oldest record at index 0, and that record's day
        // becomes the first selectable calendar day.
        RealmResults<HeartRateEntity> heartRateEntities = realm.where(HeartRateEntity.class).sort("dateTime", Sort.ASCENDING).findAll();
        // A stored start of 0, the default when nothing was saved, means there was no earlier
        // confirm, so both bounds fall back to today. The end key is read only when a start was
        // saved.
        if (PreferenceUtil.getLong("select_start_time",0)!=0){
            startTime = sdf.format(PreferenceUtil.getLong("select_start_time",0));
            endTime = sdf.format(PreferenceUtil.getLong("select_end_time",0));
        }else {
            startTime = sdf.format(new Date());
            endTime = sdf.format(new Date());
        }
        setTimeUI();
        // With no records, the calendar starts at the selected start day instead of a record day.
        if (heartRateEntities==null||heartRateEntities.size()==0||heartRateEntities.get(0)==null){
            calendarStartDate = startTime;
        }else {
            calendarStartDate = sdf.format(new Date(heartRateEntities.get(0).getDateTime()));
        }
        // The label starts at the current month, and the listener below rewrites it whenever the
        // calendar pages to another month.
        tv_month.setText(sdfChineseMonth.format(new Date()));
        // calendarStartDate is in yyyy-MM-dd form, so splitting on "-" gives the year, month and
        // day fields in that order.
        calendarView.setRange(Integer.parseInt(calendarStartDate.split("-")[0]),  //开始年
                Integer.parseInt(calendarStartDate.split("-")[1]),  //起始月份
                Integer.parseInt(calendarStartDate.split("-")[2]),  //起始天数
                2099, 12, 31); //结束年月
        calendarView.setOnMonthChangeListener((year, month) -> {
            tv_month.setText(year+"年"+month+"月");
        });
        getMapDays();
    }

    /**
     * Shows each bound in its own view, and both together as one Chinese-format label joined by a
     * dash.
     */
    private void setTimeUI() {
        tv_start_time.setText(startTime);
        tv_end_time.setText(endTime);
        String startText = "";
        String endText = "";
        // If parsing fails, the exception is only printed. Any text not yet reached stays empty,
        // so the combined label can show just a dash or only the start.
        try {
            startText = sdfChinese.format(sdf.parse(startTime));
            endText = sdfChinese.format(sdf.parse(endTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tv_select_time.setText(startText+"-"+endText);
    }

    /**
     * Rebuilds the whole mark map from startTime to endTime and replaces the calendar's marks, so
     * marks from an earlier selection do not remain.
     */
    public void getMapDays() {
        Map<String, Calendar> schemeDate = new HashMap<>();
        // CommonUtil.getDays supplies the selected days as yyyy-MM-dd strings, which each loop
        // pass splits into a numeric year, month and day.
        List<String> days = CommonUtil.getDays(startTime,endTime);
        if (days.size()!=0){
            for (int i = 0; i < days.size(); i++) {
                String[] split = days.get(i).split("-");
                int year = Integer.parseInt(split[0]);
                int month = Integer.parseInt(split[1]);
                int day = Integer.parseInt(split[2]);
                // Each day gets a tag string chosen by its place. A single-day selection is tagged
                // "00"; otherwise the first day gets "0", the last "2" and any day between "1".
                // Example: three days are tagged 0, 1, 2 in order.
                if (days.size() ==1 ){
                    // The map key is the toString of a Calendar built from the same arguments as
                    // the stored value.
                    schemeDate.put(CommonUtil.getSchemeCalendar(year, month, day, 0xFF00B966,"00").toString(), CommonUtil.getSchemeCalendar(year, month, day, 0xFF00B966,"00"));
                }else {
                    if (i == 0){
                        schemeDate.put(CommonUtil.getSchemeCalendar(year, month, day, 0xFF00B966,"0").toString(), CommonUtil.getSchemeCalendar(year, month, day, 0xFF00B966,"0"));
                    }else if (i == days.size()-1){
                        schemeDate.put(CommonUtil.getSchemeCalendar(year, month, day, 0xFF00B966,"2").toString(), CommonUtil.getSchemeCalendar(year, month, day, 0xFF00B966,"2"));
                    }else {
                        schemeDate.put(CommonUtil.getSchemeCalendar(year, month, day, 0xFF00B966,"1").toString(), CommonUtil.getSchemeCalendar(year, month, day, 0xFF00B966,"1"));
                    }
                }
            }
        }
        calendarView.setSchemeDate(schemeDate);
    }


    @OnClick({R.id.iv_back,R.id.tv_confirm,R.id.iv_select_start_time,R.id.iv_select_end_time})
    void onClick(View v){
        // Clicks that arrive while the activity is finishing are ignored.
        if (isFinishing()) {
            return;
        }
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_select_start_time:
                // The second argument is 0 for the start dialog and 1 for the end dialog, and both
                // dialogs receive the current bounds.
                DialogUtil.showSelectTimeLimitDialog(this, 0, startTime, endTime, selectedTime -> {
                    // tv_start_time is null once the bindings are cleared, so a late dialog result
                    // is dropped instead of touching released views.
                    if (tv_start_time == null){
                        return;
                    }
                    startTime = selectedTime;
                    setTimeUI();
                    getMapDays();
                });
                break;
            case R.id.iv_select_end_time:
                DialogUtil.showSelectTimeLimitDialog(this, 1, startTime, endTime, selectedTime -> {
                    if (tv_start_time == null){
                        return;
                    }
                    endTime = selectedTime;
                    setTimeUI();
                    getMapDays();
                });
                break;
            case R.id.tv_confirm:
                save();
                break;
        }
    }

    private void save() {
        // The flag is true for the start and false for the end. initData later formats these longs
        // back to yyyy-MM-dd.
        PreferenceUtil.put("select_start_time",CommonUtil.getTimeLong(true,startTime));
        PreferenceUtil.put("select_end_time",CommonUtil.getTimeLong(false,endTime));
        Log.e("TimeSelectActivity", "save: "+ PreferenceUtil.getLong("select_start_time",0));
        Log.e("TimeSelectActivity", "save: "+ PreferenceUtil.getLong("select_end_time",0));
        postEventBus(3,null);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm opened in initView; the results queried in initData are not read after
        // that method returns.
        realm.close();
    }

    private void initTimeRange() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Picking a preset makes the range end today, and CommonUtil derives the start from that
        // end and the preset value.
        timeRangeSelectAdapter = new TimeRangeSelectAdapter(this,range -> {
            endTime = sdf.format(new Date());
            startTime = CommonUtil.getRangeStartTime(endTime,range);
            setTimeUI();
            getMapDays();
        });
        rc_time_range.setLayoutManager(linearLayoutManager);
        rc_time_range.setAdapter(timeRangeSelectAdapter);
    }
}
