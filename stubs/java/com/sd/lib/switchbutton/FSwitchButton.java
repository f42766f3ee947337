// Stand-in for the switch button library (com.sd.lib.switchbutton), which no registry here serves:
// an on/off switch drawn as a rounded track (coloured when on, grey when off) with a white thumb;
// a tap toggles it and tells the callback.
package com.sd.lib.switchbutton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class FSwitchButton extends View implements SwitchButton {
    private static final int COLOR_ON = 0xFF00B966;
    private static final int COLOR_OFF = 0xFFE0E0E0;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mChecked;
    /** Thumb position, 0 at the off end to 1 at the on end. */
    private float mProgress;
    private ValueAnimator mAnimator;
    private OnCheckedChangeCallback mCallback;

    public FSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public boolean setChecked(boolean checked, boolean anim, boolean notify) {
        if (checked == mChecked) return false;
        mChecked = checked;
        if (mAnimator != null) mAnimator.cancel();
        float target = checked ? 1f : 0f;
        if (anim) {
            mAnimator = ValueAnimator.ofFloat(mProgress, target);
            mAnimator.setDuration(150);
            mAnimator.addUpdateListener(animation -> {
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            });
            mAnimator.start();
        } else {
            mProgress = target;
            invalidate();
        }
        if (notify && mCallback != null) {
            mCallback.onCheckedChanged(checked, this);
        }
        return true;
    }

    @Override
    public void setOnCheckedChangeCallback(OnCheckedChangeCallback callback) {
        mCallback = callback;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        setChecked(!mChecked, true, true);
        return handled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec), resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float radius = h / 2f;
        mPaint.setColor(mProgress > 0.5f ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(left, top, left + w, top + h, radius, radius, mPaint);
        float inset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        float cx = left + radius + (w - h) * mProgress;
        mPaint.setColor(0xFFFFFFFF);
        canvas.drawCircle(cx, top + radius, radius - inset, mPaint);
    }
}
