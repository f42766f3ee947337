/*
 * Maps horizontal drags and flings to a selected index, with scrollOffset as the one position
 * value and the selection its nearest slot, scrollOffset / itemWidth rounded. Drags move the
 * offset directly. On release, a fast swipe starts a Scroller fling and a slow one calls settle,
 * which animates to the exact slot. computeScroll feeds Scroller positions through moveTo until
 * settle finds the offset aligned. Subclasses only draw items; this class lays out eleven equal
 * slots with the selection centred.
 */
package com.selverio.pgf.ldzg.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 水平滚动选择器（刻度尺）：中间一项为选中项，拖动或快速滑动改变选中项。滚动中选中项变化时回调 onScrollSelect，停稳后回调 onSelected。
 */
public abstract class ScrollPickerView<T> extends View {
    private static final int VISIBLE_ITEM_COUNT = 11;

    private List<T> data = new ArrayList<>();
    private int selectedPosition;
    private int itemWidth;
    /**
     * 内容滚动的距离，选中第 n 项并停稳时为 n * itemWidth
     */
    private int scrollOffset;
    private float lastX;
    private boolean isScrolling;
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private OnSelectedListener onSelectedListener;

    public ScrollPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * 画出一项
     *
     * @param left     这一项的左边
     * @param distance 离中间（选中位置）有几项远，0 为正中
     */
    protected abstract void drawItem(Canvas canvas, T item, int position, float left, int width, int height, float distance);

    public void setData(List<T> data) {
        this.data = data;
        // A shorter list clamps the selection to its last index, or to 0 when empty, and the
        // offset is re-derived so the centred slot matches.
        if (selectedPosition >= data.size()) {
            selectedPosition = Math.max(0, data.size() - 1);
        }
        scrollOffset = selectedPosition * itemWidth;
        invalidate();
    }

    public void setSelectedPosition(int position) {
        // Stopping the scroller and clearing isScrolling keeps computeScroll from pulling the
        // offset away from the new position; no listener callback fires here.
        scroller.forceFinished(true);
        isScrolling = false;
        selectedPosition = position;
        scrollOffset = position * itemWidth;
        invalidate();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // itemWidth is 0 until the first size change, so the offset is recomputed here; width 330
        // gives itemWidth 30, and selection 4 then gives offset 120.
        itemWidth = w / VISIBLE_ITEM_COUNT;
        scrollOffset = selectedPosition * itemWidth;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) return super.onTouchEvent(event);
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                isScrolling = false;
                lastX = event.getX();
                // Keeps parents from taking over the gesture once it starts.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Only the whole-pixel part of the movement is consumed; adding dx rather than the
                // raw x to lastX carries the fraction into the next event.
                int dx = (int) (event.getX() - lastX);
                lastX += dx;
                moveTo(scrollOffset - dx);
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocityX = velocityTracker.getXVelocity();
                if (Math.abs(velocityX) > minFlingVelocity) {
                    // Velocity is negated because a rightward swipe moves toward lower offsets;
                    // the fling is bounded to 0..max offset, and settle runs when it ends.
                    scroller.fling(scrollOffset, 0, (int) -velocityX, 0, 0, getMaxOffset(), 0, 0);
                    isScrolling = true;
                    invalidate();
                } else {
                    settle();
                }
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                settle();
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        return true;
    }

    private int getMaxOffset() {
        return Math.max(0, (data.size() - 1) * itemWidth);
    }

    private void moveTo(int offset) {
        // The offset is clamped to 0..(size-1)*itemWidth; with itemWidth 30, offset 44 rounds to
        // index 1 and 46 rounds to index 2.
        scrollOffset = Math.max(0, Math.min(offset, getMaxOffset()));
        int position = itemWidth == 0 ? selectedPosition : Math.round((float) scrollOffset / itemWidth);
        // onScrollSelect fires on each change of the rounded index, not on every pixel moved.
        if (position != selectedPosition) {
            selectedPosition = position;
            if (onSelectedListener != null) {
                onSelectedListener.onScrollSelect(position);
            }
        }
        invalidate();
    }

    /**
     * 滚到选中项正好居中，停稳后回调 onSelected
     */
    private void settle() {
        // dx is the distance from the current offset to the selection's exact slot; a zero
        // distance means the picker is at rest, and only then does onSelected fire.
        int dx = selectedPosition * itemWidth - scrollOffset;
        if (dx == 0) {
            isScrolling = false;
            if (onSelectedListener != null) {
                onSelectedListener.onSelected(this, selectedPosition);
            }
            return;
        }
        // When this 200 ms scroll finishes, computeScroll calls settle again, which then finds dx
        // 0 and reports the selection.
        scroller.startScroll(scrollOffset, 0, dx, 0, 200);
        isScrolling = true;
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (!isScrolling) return;
        if (scroller.computeScrollOffset()) {
            moveTo(scroller.getCurrX());
        } else {
            settle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty() || itemWidth == 0) return;
        // centerLeft is the left edge of the centre slot; item i is drawn at centerLeft +
        // i*itemWidth - scrollOffset, and the range is padded by one item on each side so partly
        // visible edge items are drawn.
        int centerLeft = (getWidth() - itemWidth) / 2;
        int first = Math.max(0, (scrollOffset - centerLeft) / itemWidth - 1);
        int last = Math.min(data.size() - 1, (scrollOffset + getWidth() - centerLeft) / itemWidth + 1);
        for (int i = first; i <= last; i++) {
            float left = centerLeft + i * itemWidth - scrollOffset;
            drawItem(canvas, data.get(i), i, left, itemWidth, getHeight(), Math.abs(left - centerLeft) / itemWidth);
        }
    }

    public interface OnSelectedListener {
        void onSelected(ScrollPickerView picker, int position);

        void onScrollSelect(int position);
    }
}
