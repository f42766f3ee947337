/*
 * Builds the app's AnyLayer dialogs over a dimmed background: confirming a record deletion,
 * offering the pro upgrade, and picking a date. Each method shows its layer at once and reports
 * the user's choice through a one-method callback. Cancel buttons only dismiss; confirm buttons
 * dismiss and then call back.
 */
package com.selverio.pgf.ldzg.util;

import android.animation.Animator;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.selverio.pgf.ldzg.BaseActivity;
import com.selverio.pgf.ldzg.R;
import com.selverio.pgf.ldzg.view.SelectTimeView;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class DialogUtil {

    /**
     * 删除一条测量记录的确认框
     */
    public static void showDeleteHeartDialog(BaseActivity activity, IDialogDelCallback callback) {
        // Either button closes the dialog, but only the sure button calls back, so cancelling
        // leaves the record untouched.
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_del_heart)
                .backgroundColorInt(ContextCompat.getColor(activity, R.color.bg_90000))
                .onClickToDismiss(R.id.tvCancel)
                .onClickToDismiss(R.id.tvSure, (layer, v) -> callback.onSure())
                .show();
    }

    /**
     * 非会员升级专业版提示框，点击升级后回调
     */
    public static void updatePro(BaseActivity activity, IDialogUpdateProCallback callback) {
        // Cancel closes the dialog silently; the update button closes it and calls onUpdate.
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_update_pro)
                .backgroundColorInt(ContextCompat.getColor(activity, R.color.bg_90000))
                .onClickToDismiss(R.id.tvCancel)
                .onClickToDismiss(R.id.tvUpdate, (layer, v) -> callback.onUpdate())
                .show();
    }

    /**
     * 选择日期（只能选到今天）
     *
     * @param type 0 选开始日期，1 选结束日期；开始不能晚于结束
     */
    public static void showSelectTimeLimitDialog(Activity activity, int type, String startTime, String endTime, IDialogSelectTimeCallback callback) {
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_select_time)
                .backgroundColorInt(ContextCompat.getColor(activity, R.color.bg_90000))
                .gravity(Gravity.BOTTOM)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        // Slides in from the bottom edge to match the bottom gravity; outAnim
                        // plays the same slide in reverse.
                        return AnimHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }
                })
                .bindData(layer -> {
                    // Once the view exists, the title and picker are filled in; the picker starts
                    // on the date being edited, the start for type 0 and the end for type 1.
                    TextView tvTitle = layer.getView(R.id.tvTitle);
                    tvTitle.setText(type == 0 ? R.string.select_time_start_title : R.string.select_time_end_title);
                    SelectTimeView selectTimeView = layer.getView(R.id.selectTimeView);
                    selectTimeView.setTime(type == 0 ? startTime : endTime);
                })
                .onClick(R.id.tvSure, (layer, v) -> {
                    SelectTimeView selectTimeView = layer.getView(R.id.selectTimeView);
                    // yyyy-MM-dd 可以直接按字符串比较先后
                    String time = selectTimeView.getTime();
                    // A start later than the current end, or an end earlier than the current
                    // start, shows a toast and keeps the dialog open; an equal date is accepted.
                    if (type == 0 && time.compareTo(endTime) > 0) {
                        Toast.makeText(activity, R.string.toast_start_after_end, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (type == 1 && time.compareTo(startTime) < 0) {
                        Toast.makeText(activity, R.string.toast_end_before_start, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Reached only with a valid date; the layer is dismissed first, then the
                    // chosen string is handed to the callback.
                    layer.dismiss();
                    callback.onSelectTime(time);
                })
                .onClickToDismiss(R.id.tvCancel)
                .show();
    }

    public interface IDialogDelCallback {
        void onSure();
    }

    public interface IDialogUpdateProCallback {
        void onUpdate();
    }

    public interface IDialogSelectTimeCallback {
        void onSelectTime(String time);
    }
}
