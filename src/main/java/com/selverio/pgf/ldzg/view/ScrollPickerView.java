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
 * 竖直滚动选择器：中间一项为选中项，拖动或快速滑动改变选中项。滚动中选中项变化时回调 onScrollSelect，停稳后回调 onSelected。
 */
public abstract class ScrollPickerView<T> extends View {
    private static final int VISIBLE_ITEM_COUNT = 5;

    private List<T> data = new ArrayList<>();
    private int selectedPosition;
    private int itemHeight;
    /**
     * 内容滚动的距离，选中第 n 项并停稳时为 n * itemHeight
     */
    private int scrollOffset;
    private float lastY;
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
     * @param top      这一项的上边
     * @param distance 离中间（选中位置）有几项远，0 为正中
     */
    protected abstract void drawItem(Canvas canvas, T item, int position, float top, int width, int height, float distance);

    public void setData(List<T> data) {
        this.data = data;
        if (selectedPosition >= data.size()) {
            selectedPosition = Math.max(0, data.size() - 1);
        }
        scrollOffset = selectedPosition * itemHeight;
        invalidate();
    }

    public void setSelectedPosition(int position) {
        scroller.forceFinished(true);
        isScrolling = false;
        selectedPosition = position;
        scrollOffset = position * itemHeight;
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
        itemHeight = h / VISIBLE_ITEM_COUNT;
        scrollOffset = selectedPosition * itemHeight;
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
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int dy = (int) (event.getY() - lastY);
                lastY += dy;
                moveTo(scrollOffset - dy);
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocityY = velocityTracker.getYVelocity();
                if (Math.abs(velocityY) > minFlingVelocity) {
                    scroller.fling(0, scrollOffset, 0, (int) -velocityY, 0, 0, 0, getMaxOffset());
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
        return Math.max(0, (data.size() - 1) * itemHeight);
    }

    private void moveTo(int offset) {
        scrollOffset = Math.max(0, Math.min(offset, getMaxOffset()));
        int position = itemHeight == 0 ? selectedPosition : Math.round((float) scrollOffset / itemHeight);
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
        int dy = selectedPosition * itemHeight - scrollOffset;
        if (dy == 0) {
            isScrolling = false;
            if (onSelectedListener != null) {
                onSelectedListener.onSelected(this, selectedPosition);
            }
            return;
        }
        scroller.startScroll(0, scrollOffset, 0, dy, 200);
        isScrolling = true;
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (!isScrolling) return;
        if (scroller.computeScrollOffset()) {
            moveTo(scroller.getCurrY());
        } else {
            settle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty() || itemHeight == 0) return;
        int centerTop = (getHeight() - itemHeight) / 2;
        int first = Math.max(0, (scrollOffset - centerTop) / itemHeight - 1);
        int last = Math.min(data.size() - 1, (scrollOffset + getHeight() - centerTop) / itemHeight + 1);
        for (int i = first; i <= last; i++) {
            float top = centerTop + i * itemHeight - scrollOffset;
            drawItem(canvas, data.get(i), i, top, getWidth(), itemHeight, Math.abs(top - centerTop) / itemHeight);
        }
    }

    public interface OnSelectedListener {
        void onSelected(ScrollPickerView picker, int position);

        void onScrollSelect(int position);
    }
}
