/*
 * Draws a ring with a faint full track and a solid arc for the value, animating from the value
 * currently drawn to a new target. setProgressNum stores the target at once, so getProgressNum
 * reports it even while the arc is still moving; onDraw reads only drawNum.
 */
package com.selverio.pgf.ldzg.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 圆环进度条，进度 0-100，从顶部顺时针增长
 */
public class CircleBarView extends View {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectF = new RectF();
    /**
     * 设置的目标进度
     */
    private float progressNum;
    /**
     * 当前画出的进度，动画过程中逐渐接近 progressNum
     */
    private float drawNum;
    private ValueAnimator animator;

    public CircleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int strokeWidth = SizeUtils.dp2px(6);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(strokeWidth);
        bgPaint.setColor(Color.parseColor("#33ffffff"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#ffffff"));
    }

    /**
     * @param progressNum 进度 0-100
     * @param time        动画时长（毫秒），0 时立即生效
     */
    public void setProgressNum(float progressNum, int time) {
        this.progressNum = progressNum;
        // Cancelling first lets a new call start from wherever the previous animation had reached,
        // since drawNum holds that value.
        if (animator != null) {
            animator.cancel();
        }
        if (time <= 0) {
            drawNum = progressNum;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(drawNum, progressNum);
        animator.setDuration(time);
        animator.addUpdateListener(animation -> {
            drawNum = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public float getProgressNum() {
        return progressNum;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the whole stroke inside the largest centred square; a
        // 100x60 view gets a ring 60 pixels across, centred horizontally.
        float half = progressPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        rectF.set(left, top, left + size - half * 2, top + size - half * 2);
        canvas.drawArc(rectF, 0, 360, false, bgPaint);
        if (drawNum > 0) {
            // The sweep is value/100 of a full turn starting at -90°, the top: 25 gives 90°,
            // ending at the right.
            canvas.drawArc(rectF, -90, 360 * drawNum / 100, false, progressPaint);
        }
    }
}
