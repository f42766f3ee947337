/*
 * Fills the picker's slots with bitmaps: each is scaled to fit its slot without distortion,
 * centred in it, and faded by its distance from the selected centre.
 */
package com.selverio.pgf.ldzg.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * 每一项是一张图片的滚动选择器
 */
public class BitmapScrollPicker extends ScrollPickerView<Bitmap> {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF dst = new RectF();

    public BitmapScrollPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawItem(Canvas canvas, Bitmap bitmap, int position, float left, int width, int height, float distance) {
        // 等比缩放到格子内并居中，离中间越远越淡
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        dst.set(left + (width - w) / 2, (height - h) / 2, left + (width + w) / 2, (height + h) / 2);
        // Alpha falls 30% per slot of distance and stops at 30%: distance 0 gives 255, 1 gives
        // 178, and 2.33 or more gives 76.
        paint.setAlpha((int) (255 * Math.max(0.3f, 1 - distance * 0.3f)));
        // A null source rect draws the whole bitmap into dst.
        canvas.drawBitmap(bitmap, null, dst, paint);
    }
}
