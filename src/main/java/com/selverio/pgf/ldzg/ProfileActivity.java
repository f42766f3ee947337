/*
 * Shows and edits the user's sex, age, weight and height, all kept through SpUtil. initView fills
 * the four summary rows, and tapping a row opens a bottom sheet built with AnyLayer. For age,
 * weight and height, onClick first sets currentState, which the sheet's bindData, setPickerValue
 * and confirm handler all read to choose colours, item count, stored value and target row.
 * Confirming writes the picked value to SpUtil, updates the row and stores have_no_edit as false.
 * The sex sheet does the same as soon as an option is tapped.
 */
package com.selverio.pgf.ldzg;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.selverio.pgf.ldzg.util.SpUtil;
import com.selverio.pgf.ldzg.view.BitmapScrollPicker;
import com.selverio.pgf.ldzg.view.ScrollPickerView;

import java.util.concurrent.CopyOnWriteArrayList;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class ProfileActivity extends BaseActivity {
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.tvWeight)
    TextView tvWeight;
    @BindView(R.id.tvHeight)
    TextView tvHeight;
    /**
     * Assigned in the sex sheet's bindData and reused by its click handlers and resetState, so
     * they always refer to the most recently shown sheet.
     */
    private LinearLayout flFemale, lnMale;
    private TextView tvFemale, tvMale;
    /**
     * Must be set before showAgeWeightHeightDialog. bindData, setPickerValue and the confirm handler all
     * branch on it.
     */
    private int currentState = 1;//1：设置年龄 2：设置体重 3：设置身高
    /**
     * Takes the last positive stored value in initView, then the live scroll value, then the
     * confirmed value; saving re-reads the picker position rather than trusting earlier contents.
     */
    int currentValue = -1;
    /**
     * Kept as a field so the confirm handler can read the final position of the picker bound in
     * bindData.
     */
    private BitmapScrollPicker scrollPicker;

    @Override
    public int getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).fitsSystemWindows(true).init();
        // 1 shows male and 2 shows female; any other stored code leaves the layout's default text.
        switch (SpUtil.getSex()) {
            case 1:
                tvSex.setText(R.string.male_);
                break;
            case 2:
                tvSex.setText(R.string.female_);
                break;
        }
        // Each positive stored value overwrites currentValue, so height wins when all three are
        // set.
        if (SpUtil.getAge() > 0) {
            currentValue = SpUtil.getAge();
        }
        // Under "zh" the unit follows the number directly; other languages get a space, e.g. age
        // 25 becomes "25 " plus the unit.
        tvAge.setText(String.format(SpUtil.getLanguage().equals("zh") ? "%s%s" : "%s %s", SpUtil.getAge(), getString(R.string.age_unit_l)));
        if (SpUtil.getWeight() > 0) {
            currentValue = SpUtil.getWeight();
        }
        tvWeight.setText(String.format("%s%s", SpUtil.getWeight(), getString(R.string.kg)));
        if (SpUtil.getHeight() > 0) {
            currentValue = SpUtil.getHeight();
        }
        tvHeight.setText(String.format("%s%s", SpUtil.getHeight(), getString(R.string.cm)));
    }

    @OnClick({R.id.cardSex, R.id.cardAge, R.id.cardWeight, R.id.cardHeight, R.id.ivPageBack})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPageBack:
                finish();
                break;
            case R.id.cardSex:
                showSexDialog();
                break;
            case R.id.cardAge:
                currentState = 1;
                showAgeWeightHeightDialog();
                break;
            case R.id.cardWeight:
                currentState = 2;
                showAgeWeightHeightDialog();
                break;
            case R.id.cardHeight:
                currentState = 3;
                showAgeWeightHeightDialog();
                break;
        }
    }

    private void showAgeWeightHeightDialog() {
        AnyLayer.with(this)
                .contentView(R.layout.dialog_age_weight_height)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000))
                .gravity(Gravity.BOTTOM)
                .contentAnim(new LayerManager.IAnim() {
                    @NonNull
                    @Override
                    public Animator inAnim(@NonNull View target) {
                        return AnimHelper.createBottomInAnim(target);
                    }

                    @NonNull
                    @Override
                    public Animator outAnim(@NonNull View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }
                })
                .bindData(layer -> {
                    TextView tvDialogType = layer.getView(R.id.tvDialogType);
                    TextView tvValue = layer.getView(R.id.tvValue);
                    TextView tvUnit = layer.getView(R.id.tvUnit);
                    View viewMiddle = layer.getView(R.id.viewMiddle);
                    // Item counts are 120 for age, 500 for weight and 300 for height. Item i
                    // stands for value i + 1, so the ranges are 1 to 120, 1 to 500 and 1 to 300.
                    scrollPicker = layer.getView(R.id.scrollPicker);
                    switch (currentState) {
                        case 1:
                            tvValue.setTextColor(ContextCompat.getColor(this, R.color.tv_23CB7A));
                            tvUnit.setTextColor(ContextCompat.getColor(this, R.color.tv_23CB7A));
                            tvDialogType.setText(R.string.age);
                            viewMiddle.setBackgroundResource(R.drawable.shape_bg_run_state_s);
                            setPickerValue(120, scrollPicker);
                            tvUnit.setText(R.string.age_unit_l);
                            tvValue.setText(String.valueOf(SpUtil.getAge()));
                            break;
                        case 2:
                            tvValue.setTextColor(ContextCompat.getColor(this, R.color.tv_ffa21b));
                            tvUnit.setTextColor(ContextCompat.getColor(this, R.color.tv_ffa21b));
                            tvDialogType.setText(R.string.weight);
                            viewMiddle.setBackgroundResource(R.drawable.shape_bg_sport_state_s);
                            setPickerValue(500, scrollPicker);
                            tvUnit.setText(R.string.kg);
                            tvValue.setText(String.valueOf(SpUtil.getWeight()));
                            break;
                        case 3:
                            tvValue.setTextColor(ContextCompat.getColor(this, R.color.tv_23A9FF));
                            tvUnit.setTextColor(ContextCompat.getColor(this, R.color.tv_23A9FF));
                            tvDialogType.setText(R.string.height);
                            viewMiddle.setBackgroundResource(R.drawable.shape_bg_sleep_state_s);
                            setPickerValue(300, scrollPicker);
                            tvUnit.setText(R.string.cm);
                            tvValue.setText(String.valueOf(SpUtil.getHeight()));
                            break;
                    }
                    // Only onScrollSelect acts: it mirrors the centred item into tvValue during
                    // scrolling, e.g. position 59 shows 60.
                    scrollPicker.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
                        @Override
                        public void onSelected(ScrollPickerView picker, final int position) {
                        }

                        @Override
                        public void onScrollSelect(int position) {
                            tvValue.setText(String.valueOf(position + 1));
                            currentValue = position + 1;
                        }
                    });
                })
                .onClick(R.id.ivSure, (layer, v) -> {
                    // Saves the picker's position plus one, so confirming without scrolling saves
                    // the value the picker opened on.
                    switch (currentState) {
                        case 1:
                            currentValue = scrollPicker.getSelectedPosition() + 1;
                            SpUtil.setAge(currentValue);
                            tvAge.setText(String.format(SpUtil.getLanguage().equals("zh") ? "%s%s" : "%s %s",  currentValue, getString(R.string.age_unit_l)));
                            break;
                        case 2:
                            currentValue = scrollPicker.getSelectedPosition() + 1;
                            SpUtil.setWeight(currentValue);
                            tvWeight.setText(String.format("%s%s", currentValue, getString(R.string.kg)));
                            break;
                        case 3:
                            currentValue = scrollPicker.getSelectedPosition() + 1;
                            SpUtil.setHeight(currentValue);
                            tvHeight.setText(String.format("%s%s", currentValue, getString(R.string.cm)));
                            break;
                    }
                    // Every confirmed edit clears have_no_edit in the library's preferences; the
                    // sex sheet does the same.
                    PreferenceUtil.put("have_no_edit", false);
                    layer.dismiss();
                })
                .onClickToDismiss(R.id.ivPageBack)
                .show();
    }

    /**
     * Fills the picker with count copies of the bitmap for currentState, decoding the resource
     * once per item. It then selects the stored value minus one, e.g. a stored height of 170
     * selects position 169.
     */
    private void setPickerValue(int count, BitmapScrollPicker scrollPicker) {
        CopyOnWriteArrayList<Bitmap> data = new CopyOnWriteArrayList<>();
        for (int i = 0; i < count; i++) {
            switch (currentState) {
                case 1:
                    data.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_green));
                    break;
                case 2:
                    data.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_yellow));
                    break;
                case 3:
                    data.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_blue));
                    break;
            }

        }
        scrollPicker.setData(data);
        switch (currentState) {
            case 1:
                scrollPicker.setSelectedPosition(SpUtil.getAge() - 1);
                break;
            case 2:
                scrollPicker.setSelectedPosition(SpUtil.getWeight() - 1);
                break;
            case 3:
                scrollPicker.setSelectedPosition(SpUtil.getHeight() - 1);
                break;
        }
    }

    protected void showSexDialog() {
        AnyLayer.with(this)
                .contentView(R.layout.dialog_sex)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000))
                .gravity(Gravity.BOTTOM)
                .contentAnim(new LayerManager.IAnim() {
                    @NonNull
                    @Override
                    public Animator inAnim(@NonNull View target) {
                        return AnimHelper.createBottomInAnim(target);
                    }

                    @NonNull
                    @Override
                    public Animator outAnim(@NonNull View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }
                })
                .bindData(layer -> {
                    flFemale = layer.getView(R.id.flFemale);
                    tvFemale = layer.getView(R.id.tvFemale);
                    lnMale = layer.getView(R.id.lnMale);
                    tvMale = layer.getView(R.id.tvMale);
                    // resetState runs first so only the stored choice looks selected; a code other
                    // than 1 or 2 leaves both options as laid out.
                    switch (SpUtil.getSex()) {
                        case 1:
                            resetState();
                            lnMale.setBackgroundResource(R.drawable.shape_bg_sleep_state_s);
                            tvMale.setTextColor(Color.WHITE);
                            break;
                        case 2:
                            resetState();
                            flFemale.setBackgroundResource(R.drawable.shape_bg_gradient_corner);
                            tvFemale.setTextColor(Color.WHITE);
                            break;
                    }
                })
                .onClick(R.id.flFemale, (layer, v) -> {
                    resetState();
                    SpUtil.setSex(2);
                    flFemale.setBackgroundResource(R.drawable.shape_bg_gradient_corner);
                    tvFemale.setTextColor(Color.WHITE);
                    tvSex.setText(R.string.female_);
                    layer.dismiss();
                    PreferenceUtil.put("have_no_edit", false);
                })
                .onClick(R.id.lnMale, (layer, v) -> {
                    resetState();
                    SpUtil.setSex(1);
                    lnMale.setBackgroundResource(R.drawable.shape_bg_sleep_state_s);
                    tvMale.setTextColor(Color.WHITE);
                    tvSex.setText(R.string.male_);
                    layer.dismiss();
                    PreferenceUtil.put("have_no_edit", false);
                })
                .show();
    }


    /**
     * Returns both options to their unselected look. It uses the view fields set in bindData, so
     * it can only run after the sex sheet has been bound.
     */
    private void resetState() {
        flFemale.setBackgroundResource(R.drawable.shape_bg_regular_state_n);
        tvFemale.setTextColor(ContextCompat.getColor(this, R.color.tv_ff4156));
        lnMale.setBackgroundResource(R.drawable.shape_bg_sleep_state_n);
        tvMale.setTextColor(ContextCompat.getColor(this, R.color.tv_23A9FF));
    }
}
