/*
 * Runs the consent flow for the user agreement and privacy policy as two modal AnyLayer dialogs.
 * The first shows a greeting with tappable links; refusing it opens the second, whose buttons
 * report the final choice through DialogClickInterface (onKnow, onRefused, onOnlyWatch). Neither
 * dialog closes on outside taps or the back key, so a button press is the only way forward. Each
 * dialog's layer is stored in a static field when its views are bound, which is what lets
 * closeNoticeDialog and closeNoticeTwoDialog dismiss it from elsewhere. The links are
 * SpannableClickable spans, which open the matching page only when the context is a
 * SplashActivity.
 */
package com.selverio.pgf.ldzg.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.blankj.utilcode.util.AppUtils;
import com.selverio.pgf.ldzg.BaseActivity;
import com.selverio.pgf.ldzg.R;
import com.selverio.pgf.ldzg.SplashActivity;
import com.selverio.pgf.ldzg.app.MyApplication;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * 用户协议与隐私政策提示框
 */
public class NotifyUtilTwo {

    /**
     * Assigned in the first dialog's bindData, so it stays null until showNoticeDialog has bound
     * its views, and it keeps the last layer even after that layer is dismissed.
     */
    private static AnyLayer noticeAnyLayer;
    /**
     * Assigned in the second dialog's bindData, following the same rules as noticeAnyLayer.
     */
    private static AnyLayer noticeTwoAnyLayer;

    /**
     * 关闭对话框
     */
    public static void closeNoticeDialog() {
        // The null check covers a call made before any dialog was shown, and the isShow check
        // skips a layer that is already closed.
        if (noticeAnyLayer != null && noticeAnyLayer.isShow())
            noticeAnyLayer.dismiss();
    }

    /**
     * The second dialog's refuse and only-watch buttons do not dismiss it, so this is how a caller
     * closes it after handling either callback.
     */
    public static void closeNoticeTwoDialog() {
        if (noticeTwoAnyLayer != null && noticeTwoAnyLayer.isShow())
            noticeTwoAnyLayer.dismiss();
    }

    /**
     * 第一次弹出用户选择协议提示框
     *
     * @param context         上下文
     * @param dialogClickInterface 回调
     */
    public static void showNoticeDialog(Context context, DialogClickInterface dialogClickInterface) {

        // The dialog is modal: a dark backdrop, no dismissal by outside touch or the back key, and
        // two buttons as the only exits.
        AnyLayer.with(context)
                .contentView(R.layout.dialog_notice_new)
                .backgroundColorInt(ContextCompat.getColor(context, R.color.cl_90000))
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .bindData(layer -> {
                })
                .onClick(R.id.tvKnow, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                        // The layer is dismissed before onKnow runs, so the callback starts with
                        // the dialog already gone.
                        layer.dismiss();
                        dialogClickInterface.onKnow();
                    }
                })
                .onClick(R.id.tvRefuse, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                        layer.dismiss();
                        // Refusing here sends no callback. It swaps in the second dialog, and that
                        // dialog is where a refusal is finally reported.
                        showNoticeTwoDialog(context, dialogClickInterface);
                    }
                })
                .bindData(layer -> {
                    // Stored so that closeNoticeDialog can dismiss this dialog later.
                    noticeAnyLayer = layer;
                    // Both buttons get the shared scale-on-touch effect from BaseActivity.
                    TextView knowTv = layer.getView(R.id.tvKnow);
                    TextView disAgreeTv = layer.getView(R.id.tvRefuse);

                    BaseActivity.addScaleTouch(knowTv);//给同意按钮添加触摸事件
                    BaseActivity.addScaleTouch(disAgreeTv);//给不同意按钮添加触摸事件

                    // The app name from AppUtils is inserted into the greeting, so each build
                    // shows its own name.
                    String appName = AppUtils.getAppName();

                    //文字内容处理
                    SpannableStringBuilder dySpan = new SpannableStringBuilder();
                    dySpan.append("感谢您使用").append(appName).append("!\n为了更好的保护您的个人信息安全，希望您仔细阅读");
                    // Link types 1 and 2 choose the agreement page and the privacy page in
                    // SpannableClickable.onClick.
                    dySpan.append(setClickableSpan(context, "《用户协议》", 1)).append("和");
                    dySpan.append(setClickableSpan(context, "《隐私政策》", 2)).append("。如您同意隐私政策和用户服务协议，请点击\"同意并继续\"并开始使用我们的产品及服务。若点击\"不同意\"，则相关服务不可用。");

                    //文字内容处理
                    TextView content_textview = layer.getView(R.id.tvContent);
                    //解决点击事件和滚动的冲突（必须加）
                    content_textview.setMovementMethod(LinkMovementMethod.getInstance());
                    //将TextView点击后的背景色设置为透明。不设置的话，点击后背景会变为灰色
                    content_textview.setHighlightColor(Color.TRANSPARENT);
                    // The movement method is set before the text, so the spans respond to taps as
                    // soon as the text appears.
                    content_textview.setText(dySpan);

                    // The three tip rows stay visible only when the application's
                    // isApplyInitPermission flag is true. Otherwise they are removed from the
                    // layout.
                    if (!MyApplication.getInstance().isApplyInitPermission) {
                        layer.getView(R.id.tv_tips_1).setVisibility(View.GONE);
                        layer.getView(R.id.tv_tips_2).setVisibility(View.GONE);
                        layer.getView(R.id.tv_tips_3).setVisibility(View.GONE);
                    }
                })
                .show();
    }

    /**
     * Shared static state for isClickFiveTimes. It persists across calls and starts at zero, so
     * the first call always counts as a gap.
     */
    private static long lastClickTime;
    private static int times;

    /**
     * Counts rapid taps: a tap within 400 ms of the previous one adds one, and a slower tap resets
     * the count to 0. A fresh burst therefore needs six taps, each under 400 ms apart, to reach 5
     * and return true. The count then resets, so the next true needs five more quick taps.
     */
    private static boolean isClickFiveTimes() {
        boolean flag = false;
        long curTime = System.currentTimeMillis();
        // Taking the absolute value means a clock that moves backward by less than 400 ms still
        // counts as a quick tap.
        if (Math.abs(curTime - lastClickTime) < 400) {
            times += 1;
        } else {
            times = 0;
        }
        lastClickTime = curTime;
        if (times >= 5) {
            times = 0;
            flag = true;
        }
        return flag;
    }

    /**
     * 拒绝后再次弹出用户选择协议提示框
     *
     * @param context         上下文
     * @param dialogClickInterface 回调
     */
    public static void showNoticeTwoDialog(Context context, DialogClickInterface dialogClickInterface) {
        // A second modal dialog with three exits. Only the agree button dismisses the dialog
        // itself; the other two leave it open for the callback to handle.
        AnyLayer.with(context).contentView(R.layout.dialog_notice_two)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(context, R.color.cl_90000))
                .onClick(R.id.tvKnow, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                        layer.dismiss();
                        dialogClickInterface.onKnow();
                    }
                })
                .onClick(R.id.tvRefuse, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                        // The layer is not dismissed here. The implementer of onRefused decides
                        // whether to close the dialog or the app.
                        dialogClickInterface.onRefused();
                    }
                })
                .onClick(R.id.tv_only_watch, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                        // The dialog also stays open for onOnlyWatch. closeNoticeTwoDialog can
                        // close it afterwards.
                        dialogClickInterface.onOnlyWatch();
                    }
                })
                .bindData(layer -> {
                    // Stored so that closeNoticeTwoDialog can reach this layer.
                    noticeTwoAnyLayer = layer;
                    //文字内容处理
                    SpannableStringBuilder dySpan = new SpannableStringBuilder();
                    // Same link spans as the first dialog, set in shorter wording.
                    dySpan.append("需同意");
                    dySpan.append(setClickableSpan(context, "《用户协议》", 1)).append("和");
                    dySpan.append(setClickableSpan(context, "《隐私政策》", 2)).append("后我们才能继续为您提供服务");

                    //文字内容处理
                    TextView content_textview = layer.getView(R.id.tvContent);
                    //解决点击事件和滚动的冲突（必须加）
                    content_textview.setMovementMethod(LinkMovementMethod.getInstance());
                    //将TextView点击后的背景色设置为透明。不设置的话，点击后背景会变为灰色
                    content_textview.setHighlightColor(Color.TRANSPARENT);
                    content_textview.setText(dySpan);

                })
                .show();
    }

    /**
     * 检查权限
     */
    public static boolean checkPermission(Context mContext, String[] permission) {
        // Returns false at the first permission that is not granted. An empty array returns true.
        for (String p : permission) {
            if (ContextCompat.checkSelfPermission(mContext, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * textview设置可点击的文本
     *
     * @param context    上下文
     * @param textString  文本内容
     * @param linkType 链接类型（1:用户协议，其他:隐私政策）
     */
    private static SpannableString setClickableSpan(Context context, String textString, int linkType) {
        // The span covers the whole string, so every character of the title is clickable and
        // styled.
        SpannableString spannableString = new SpannableString(textString);

        //设置可点击文字
        spannableString.setSpan(new SpannableClickable(context, ContextCompat.getColor(context, R.color.cl_00A938), linkType), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * 自定义的可点击的文本内容
     */
    private static class SpannableClickable extends ClickableSpan {
        /**
         * The context is held for the lifetime of the span and decides in onClick whether a page
         * opens.
         */
        private Context context;
        private int textColor, linkType;
        /**
         * Starts at 0, so the first click always passes the debounce check.
         */
        private long currentTime;  // 点击的时间

        SpannableClickable(Context context, int textColor, int linkType) {
            this.context = context;
            this.textColor = textColor;
            this.linkType = linkType;
        }

        @Override
        public void onClick(View widget) {
            // Ignores any click within 500 ms of the last accepted one, so a double tap opens one
            // page.
            if (System.currentTimeMillis() - currentTime < 500) {
                return;
            }
            currentTime = System.currentTimeMillis();
            //打开浏览器
            if (context instanceof SplashActivity) {
                if (linkType == 1) {
                    BFYMethod.openUrl((SplashActivity) context, UrlType.UrlTypeUserAgreement);
                } else {
                    BFYMethod.openUrl((SplashActivity) context, UrlType.UrlTypePrivacy);
                }
            }

        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // The default link styling is applied first, then the typeface, color and underline
            // are overridden with bold text, the given color and an underline.
            super.updateDrawState(ds);
            ds.setTypeface(Typeface.DEFAULT_BOLD);
            ds.setColor(textColor);
            ds.setUnderlineText(true);
            // Removes any shadow layer left on the paint, so the link text is drawn without one.
            ds.clearShadowLayer();
        }
    }

    /**
     * A single boolean callback for a permission result.
     */
    public interface IHomePermissionCallback {
        void onResult(boolean result);
    }

}
