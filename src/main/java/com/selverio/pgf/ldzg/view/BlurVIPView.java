/*
 * Draws a locked overlay for member-only content: a rounded translucent panel, rows of faint
 * placeholder bars, and a padlock and tip string centred together. The view is clickable, so it
 * consumes taps rather than letting them reach content beneath; what a tap does depends on the
 * listener attached to it. All geometry is recomputed from the current size on every draw, reusing
 * one RectF.
 */
package com.selverio.pgf.ldzg.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.selverio.pgf.ldzg.R;

/**
 * 盖在会员内容上的模糊蒙层：半透明底、几条模糊的文字占位、一把锁和提示文字，点击开通会员
 */
public class BlurVIPView extends View {
    private final Paint panelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint lockPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectF = new RectF();
    private final String lockText;
    private final float radius;

    public BlurVIPView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        lockText = context.getString(R.string.blur_vip_tip);
        radius = SizeUtils.dp2px(12);
        panelPaint.setColor(Color.parseColor("#e6ffffff"));
        linePaint.setColor(Color.parseColor("#1aff4156"));
        lockPaint.setColor(Color.parseColor("#ff4156"));
        lockPaint.setStrokeWidth(SizeUtils.dp2px(2.5f));
        textPaint.setColor(Color.parseColor("#ff4156"));
        textPaint.setTextSize(SizeUtils.sp2px(13));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        rectF.set(0, 0, w, h);
        canvas.drawRoundRect(rectF, radius, radius, panelPaint);

        // 模糊的文字占位
        float lineHeight = SizeUtils.dp2px(8);
        float gap = SizeUtils.dp2px(14);
        float margin = SizeUtils.dp2px(16);
        int i = 0;
        // Bars start one margin from the top, step down by 14dp, and stop once the next bar would
        // cross the bottom margin; their widths cycle through full, minus w/6 and minus w/3.
        for (float y = margin; y + lineHeight < h - margin; y += gap, i++) {
            float right = w - margin - (i % 3) * w / 6f;
            rectF.set(margin, y, right, y + lineHeight);
            canvas.drawRoundRect(rectF, lineHeight / 2, lineHeight / 2, linePaint);
        }

        // 锁
        float lockW = SizeUtils.dp2px(18);
        float lockH = SizeUtils.dp2px(14);
        float textH = textPaint.getTextSize();
        float space = SizeUtils.dp2px(8);
        float cx = w / 2f;
        // 锁梁、锁身、间距和文字一起在中间
        float bodyTop = (h - (lockW / 3 + lockH + space + textH)) / 2 + lockW / 3;
        lockPaint.setStyle(Paint.Style.STROKE);
        // The shackle is the upper half of a circle of radius lockW/3 centred on the body's top
        // edge, swept from 180° through 180°.
        rectF.set(cx - lockW / 3, bodyTop - lockW / 3, cx + lockW / 3, bodyTop + lockW / 3);
        canvas.drawArc(rectF, 180, 180, false, lockPaint);
        lockPaint.setStyle(Paint.Style.FILL);
        rectF.set(cx - lockW / 2, bodyTop, cx + lockW / 2, bodyTop + lockH);
        canvas.drawRoundRect(rectF, SizeUtils.dp2px(3), SizeUtils.dp2px(3), lockPaint);

        canvas.drawText(lockText, cx, bodyTop + lockH + space + textH, textPaint);
    }
}
