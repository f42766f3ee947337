/*
 * Runs a one-screen guide that slides a hand image into place, fades in a start button, and then
 * sends the user onward based on the camera permission. Tapping start goes straight to
 * DetectActivity when the permission is held. Otherwise it steps through three stages kept in
 * SharedPreferences: an explanation dialog that requests the permission, then a dialog linking to
 * the app's system settings, then only a toast. Every route to another screen first stores
 * isFirst=false in the "AppStart" store and then finishes this activity. The request code 0x123
 * links the request made from the explanation dialog to onRequestPermissionsResult.
 */
package com.selverio.pgf.ldzg;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.selverio.pgf.ldzg.util.CommonUtil;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.ivHand)
    ImageView ivHand;
    @BindView(R.id.tvStartDetect)
    TextView tvStartDetect;


    /**
     * Holds only the camera permission, so a result for this request has a single entry and index
     * 0 is the camera result.
     */
    private String[] permissions = new String[]{Manifest.permission.CAMERA};

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Swipe-back is turned off so the guide cannot be closed by a swipe gesture.
        getSwipeBackLayout().setEnableGesture(false);


        // Both axes start at 500 px and end at 0, so the hand slides diagonally from down-right
        // into its layout position. Both animators share the set's 1000 ms duration and
        // decelerating curve.
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(ivHand, "translationX", 500f, 0f);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(ivHand, "translationY", 500f, 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimatorX, objectAnimatorY);
        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(new DecelerateInterpolator());

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The start button fades in only after the hand has arrived, which chains the two
                // animations one after the other.
                startAlphaAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        animatorSet.start();
    }

    @Override
    protected void initAnylayerShow() {
        super.initAnylayerShow();
    }

    /**
     * Shows an update prompt. When isForce is true, outside touches and the back key cannot cancel
     * it, the close icon is hidden, and the dialog stays on screen after the update call.
     */
    private void showUpdateDialog(boolean isForce) {
        AnyLayer.with(this)
                .contentView(R.layout.dialog_update)
                .cancelableOnTouchOutside(!isForce)
                .cancelableOnClickKeyBack(!isForce)
                .backgroundColorInt(getResources().getColor(R.color.bg_90000))
                .bindData(layer -> {
                    ImageView ivDismiss = layer.getView(R.id.ivDismiss);
                    // INVISIBLE rather than GONE keeps the icon's space, so the dialog's layout
                    // does not shift between the two modes.
                    ivDismiss.setVisibility(isForce ? View.INVISIBLE : View.VISIBLE);
                })
                .onClickToDismiss(R.id.ivDismiss)
                .onClick(R.id.tvUpdate, (layer, view) -> {
                    BFYMethod.updateApk(this);
                    if (!isForce) {
                        layer.dismiss();
                    }
                })
                .show();
    }

    private void startAlphaAnimation() {
        // The button is made visible right before the fade, so it goes from fully transparent to
        // opaque over 600 ms.
        tvStartDetect.setVisibility(View.VISIBLE);
        ObjectAnimator animation = ObjectAnimator.ofFloat(tvStartDetect, "alpha", 0f, 1f);
        animation.setDuration(600);
        animation.start();
    }

    @OnClick(R.id.tvStartDetect)
    protected void startDetect() {
        // With the camera permission held, the guide is marked done in the separate "AppStart"
        // store and DetectActivity opens with isGuideEnter=true.
        if (CommonUtil.checkPermission(this,permissions)) {
            SPUtils.getInstance("AppStart").put("isFirst", false);
            startActivity(new Intent(this, DetectActivity.class).putExtra("isGuideEnter",true));
            finish();
        } else {

            // isShowPermission lives in the default preferences store, not in "AppStart". It
            // becomes true once the explanation dialog has been dismissed by either button, and
            // from then on taps take this settings branch instead of asking again.
            boolean isShowPermission = SPUtils.getInstance().getBoolean("isShowPermission", false);
            if (isShowPermission) {
                //不再显示权限申请弹窗，提示单独打开权限

                boolean isGuideShowTip = SPUtils.getInstance().getBoolean("isGuideShowTip", false);
                // Once the open-settings dialog has been dismissed, taps only show a long toast
                // telling the user to enable the camera permission in system settings.
                if (isGuideShowTip) {
                    ToastUtils.showLong("请到设置-应用-权限管理中开启相机权限");
                    return;
                }
                showOpenPermissionDialog();
            } else {
                //申请权限
                showPermissionTipDialog();

            }
        }

    }

    /**
     * The dialog closes only through its two buttons. Whichever is tapped, onDismissing stores
     * isGuideShowTip=true, which moves later taps in startDetect to the toast-only stage.
     */
    private void showOpenPermissionDialog() {
        AnyLayer.with(this).contentView(R.layout.dialog_open_permission).cancelableOnTouchOutside(false).cancelableOnClickKeyBack(false).backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000))
                .onLayerDismissListener(new LayerManager.OnLayerDismissListener() {
                    @Override
                    public void onDismissing(AnyLayer layer) {
                        SPUtils.getInstance().put("isGuideShowTip", true);
                    }

                    @Override
                    public void onDismissed(AnyLayer layer) {

                    }
                })
                .onClickToDismiss(R.id.ivDismiss, (layer, v) -> {

                    SPUtils.getInstance().getBoolean("isShowPermission", true);
                })
                .onClickToDismiss(R.id.tvOpenNow, (layer, view) -> {
                    // Opens this app's details page in system settings, using a package: URI built
                    // from the current package name. The guide stays open underneath, so the user
                    // can return and tap start again.
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);

                })
                .show();
    }


    /**
     * Explains why the camera is needed before asking for it. Outside touches and back are
     * disabled, so one of the two buttons must be tapped, and any dismissal stores
     * isShowPermission=true through onDismissing.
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
                        SPUtils.getInstance().put("isShowPermission", true);

                    }

                    @Override
                    public void onDismissed(AnyLayer layer) {

                    }
                })
                .bindData(layer -> {
                    TextView tvContent = layer.getView(R.id.tvContent);
                    // The text says the camera is used to measure heart rate, and that refusing
                    // blocks only this feature.
                    tvContent.setText("相机权限：用于开启摄像头测量心率数据。如您拒绝授权，则无法继续使用该功能，但并不影响您使用其他功能。");
                })
                .onClickToDismiss(R.id.tvAllow, (layer, view) -> {
                    // Requests the camera permission with code 0x123. The answer arrives in
                    // onRequestPermissionsResult, which handles both a grant and a denial.
                    SPUtils.getInstance().put("isShowPermission", true);
                    ActivityCompat.requestPermissions(this, permissions, 0x123);
                })
                .onClickToDismiss(R.id.tvDeny, (layer, view) -> {
                    // Declining here skips the system prompt entirely: the guide is marked done
                    // and the user goes to MainActivity instead of the detect screen.
                    SPUtils.getInstance("AppStart").put("isFirst", false);
                    SPUtils.getInstance().put("isShowPermission", true);


                    startActivity(new Intent(this, MainActivity.class));
                    finish();

                })
                .show();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Empty arrays, which can occur when the request is interrupted, lead to no navigation and
        // leave the guide on screen.
        if (permissions.length > 0 && grantResults.length > 0) {
            switch (requestCode) {
                case 0x123:
                    // Both branches mark the guide done and finish it. A grant opens
                    // DetectActivity with isGuideEnter=true, and a denial opens MainActivity.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {// 允许授权后，执行相关操作
                        SPUtils.getInstance("AppStart").put("isFirst", false);
                        startActivity(new Intent(this, DetectActivity.class).putExtra("isGuideEnter",true));
                        finish();
                    } else {
                        SPUtils.getInstance("AppStart").put("isFirst", false);
                        startActivity(new Intent(this, MainActivity.class));
                        finish();
                    }
                    break;
            }
        }
    }
}
