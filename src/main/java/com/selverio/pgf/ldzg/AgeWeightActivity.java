/*
 * Collects the user's age, weight and height through three bitmap scroll pickers, with the
 * starting weight and height chosen from the saved sex. Each picker index maps to the value index
 * + 1, and scrolling updates both the label and the matching default field, which therefore always
 * holds the current choice. On confirm the choices are stored through SpUtil, and a heart-rate
 * record is written to Realm from the launching intent's extras plus that profile. DetailActivity
 * is then started with the record's timestamp, and a CloseEvent is posted before this screen
 * finishes.
 */
package com.selverio.pgf.ldzg;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.selverio.pgf.ldzg.entity.CloseEvent;
import com.selverio.pgf.ldzg.entity.HeartRateEntity;
import com.selverio.pgf.ldzg.util.SpUtil;
import com.selverio.pgf.ldzg.view.BitmapScrollPicker;
import com.selverio.pgf.ldzg.view.ScrollPickerView;

import io.realm.Realm;

import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 年龄、体重、身高选择
 */
public class AgeWeightActivity extends BaseActivity {
    @BindView(R.id.pickerAge)
    BitmapScrollPicker pickerAge;
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.tvWeight)
    TextView tvWeight;
    @BindView(R.id.pickerWeight)
    BitmapScrollPicker pickerWeight;
    @BindView(R.id.tvHeight)
    TextView tvHeight;
    @BindView(R.id.pickerHeight)
    BitmapScrollPicker pickerHeight;
    /**
     * Current age choice; it starts at 20, which is picker index 19, and every scroll on the age
     * picker overwrites it.
     */
    private int defaultAge = 20;
    private int defaultWeight;
    private int defaultHeight;
    /**
     * Time of the last accepted confirm tap, used to ignore repeat taps within 1500 ms.
     */
    private long lastTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_age_weight;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).fitsSystemWindows(true).init();
        // Sex code 1 gives 65 and 170, and any other value gives 55 and 160. These must be set
        // before setPickerValue, which selects picker positions from them.
        defaultWeight = SpUtil.getSex() == 1 ? 65 : 55;
        defaultHeight = SpUtil.getSex() == 1 ? 170 : 160;
        //初始化数据
        setPickerValue();

        tvAge.setText(String.valueOf(defaultAge));
        tvWeight.setText(String.valueOf(defaultWeight));
        tvHeight.setText(String.valueOf(defaultHeight));
        pickerAge.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(ScrollPickerView view, int index) {
            }

            @Override
            public void onScrollSelect(int position) {
                // Index to value: position 0 is age 1 and position 119 is age 120; the weight and
                // height listeners below use the same mapping.
                tvAge.setText(String.valueOf(position + 1));
                defaultAge = position + 1;
            }
        });
        pickerWeight.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(ScrollPickerView view, int index) {
            }

            @Override
            public void onScrollSelect(int position) {
                tvWeight.setText(String.valueOf(position + 1));
                defaultWeight = position + 1;
            }
        });
        pickerHeight.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(ScrollPickerView view, int index) {
            }

            @Override
            public void onScrollSelect(int position) {
                tvHeight.setText(String.valueOf(position + 1));
                defaultHeight = position + 1;
            }
        });
    }

    /**
     * 初始化数值
     */
    private void setPickerValue() {
        CopyOnWriteArrayList<Bitmap> ageBitmaps = new CopyOnWriteArrayList<>();
        // The list length sets the range: 120 entries give ages 1 to 120, 500 give weights 1 to
        // 500, and 300 give heights 1 to 300. Each entry decodes the resource again rather than
        // reusing one bitmap.
        for (int i = 0; i < 120; i++) {
            ageBitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_green));
        }
        CopyOnWriteArrayList<Bitmap> weightBitmaps = new CopyOnWriteArrayList<>();
        for (int i = 0; i < 500; i++) {
            weightBitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_yellow));
        }
        CopyOnWriteArrayList<Bitmap> heightBitmaps = new CopyOnWriteArrayList<>();
        for (int i = 0; i < 300; i++) {
            heightBitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_blue));
        }
        pickerAge.setData(ageBitmaps);
        pickerWeight.setData(weightBitmaps);
        pickerHeight.setData(heightBitmaps);

        // Subtracting one turns a value back into an index; for example, weight 65 selects
        // position 64.
        pickerAge.setSelectedPosition(defaultAge - 1);
        pickerWeight.setSelectedPosition(defaultWeight - 1);
        pickerHeight.setSelectedPosition(defaultHeight - 1);
    }

    @OnClick({R.id.tvCreateAnalyze, R.id.ivPageBack})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPageBack:
                finish();
                break;
            case R.id.tvCreateAnalyze:
                // Taps within 1500 ms of the last accepted one are dropped, which guards against
                // writing the same record twice.
                if (System.currentTimeMillis() - lastTime < 1500) {
                    return;
                }
                lastTime = System.currentTimeMillis();
                //保存用户信息
                SpUtil.setSelectSexAge(true);
                // The profile values are saved before saveToDatabase because that method reads
                // them back through the SpUtil getters.
                SpUtil.setAge(defaultAge);
                SpUtil.setWeight(defaultWeight);
                SpUtil.setHeight(defaultHeight);
                saveToDatabase();
                //关闭性别和年龄选择页面
                EventBus.getDefault().post(new CloseEvent(true));
                finish();
                break;
        }
    }

    /**
     * 保存数据
     */
    private void saveToDatabase() {
        Realm realm = Realm.getDefaultInstance();
        // All setters run inside one write transaction; createObject needs an open transaction,
        // and the commit makes the record visible.
        realm.beginTransaction();
        HeartRateEntity heartRateEntity = realm.createObject(HeartRateEntity.class);
        heartRateEntity.setDateTime(System.currentTimeMillis());
        // A missing int extra defaults to 0, and missing string extras such as beats and chartData
        // arrive as null.
        heartRateEntity.setScore(getIntent().getIntExtra("score", 0));
        heartRateEntity.setVip(false);
        heartRateEntity.setState(getIntent().getIntExtra("state", 0));
        heartRateEntity.setNewState(getIntent().getIntExtra("new_state", 0));
        heartRateEntity.setBeats(getIntent().getStringExtra("beats"));
        heartRateEntity.setAge(SpUtil.getAge());
        heartRateEntity.setSex(SpUtil.getSex());
        heartRateEntity.setWeight(SpUtil.getWeight());
        heartRateEntity.setHeight(SpUtil.getHeight());
        heartRateEntity.setChartData(getIntent().getStringExtra("chartData"));
        realm.commitTransaction();
        //跳转检测详情页面
        Intent intent = new Intent(this, DetailActivity.class);
        // The timestamp is read before realm.close(), because a managed Realm object cannot be
        // accessed once its instance is closed.
        intent.putExtra("heartResult", heartRateEntity.getDateTime());
        realm.close();
        startActivity(intent);
    }
}
