// Stand-in for the wheel view library (com.zyyoona7.wheel), which no registry here serves: a
// vertical wheel of items drawn as text, five rows high, the middle row being the selection. A drag
// or fling turns it and it settles on an item, which is then reported as selected; setting the
// position reports it as well. Scroll states: 0 idle, 1 dragging, 2 settling.
package com.zyyoona7.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public class WheelView<T> extends View {
    private static final int VISIBLE_ITEMS = 5;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int mItemTextColor = 0xFF999999;
    protected int mSelectedItemTextColor = 0xFF333333;
    private final OverScroller mScroller;
    private final int mMinFling;
    private final int mMaxFling;
    private int mItemHeight;
    private List<? extends T> mData = new ArrayList<>();
    private boolean mCyclic;
    private int mScrollOffsetY;
    private int mCurrentPosition;
    private int mScrollState;
    private float mLastY;
    private VelocityTracker mVelocityTracker;
    private OnItemSelectedListener<T> mOnItemSelectedListener;
    private OnWheelChangedListener mOnWheelChangedListener;

    public interface OnItemSelectedListener<T> {
        void onItemSelected(WheelView<T> wheelView, T data, int position);
    }

    public interface OnWheelChangedListener {
        void onWheelScroll(int scrollOffsetY);

        void onWheelItemChanged(int oldPosition, int newPosition);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }

    public WheelView(Context context, AttributeSet attrs) {
        // Only View sees the attrs here; none of the library's own XML wheel attributes are read,
        // as the library does. So the text size, colours, row count and cyclic setting come only
        // from the field defaults and the setters.
        super(context, attrs);
        mScroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mMinFling = vc.getScaledMinimumFlingVelocity();
        mMaxFling = vc.getScaledMaximumFlingVelocity();
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics()));
        measureItemHeight();
    }

    /** Call after the paint's text size or typeface changed. */
    protected void measureItemHeight() {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        mItemHeight = (int) (fm.descent - fm.ascent + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()));
        mScrollOffsetY = mCurrentPosition * mItemHeight;
        requestLayout();
        invalidate();
    }

    public void setData(List<? extends T> data) {
        mData = data;
        mScroller.forceFinished(true);
        setScrollState(0);
        if (mCurrentPosition >= data.size()) mCurrentPosition = 0;
        mScrollOffsetY = mCurrentPosition * mItemHeight;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        mPaint.setTypeface(typeface);
        measureItemHeight();
    }

    public int getSelectedItemPosition() {
        return mCurrentPosition;
    }

    public void setSelectedItemPosition(int position) {
        moveToPosition(position);
        notifySelected();
    }

    /** Shows the item at this position as the selection without reporting it. */
    protected void moveToPosition(int position) {
        mScroller.forceFinished(true);
        setScrollState(0);
        mScrollOffsetY = position * mItemHeight;
        mCurrentPosition = position;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        mOnItemSelectedListener = listener;
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        mOnWheelChangedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 0;
        for (T item : mData) {
            width = Math.max(width, mPaint.measureText(String.valueOf(item)));
        }
        int w = (int) width + getPaddingLeft() + getPaddingRight() + mItemHeight;
        int h = mItemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = mData.size();
        if (size == 0) return;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float centerY = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = (getWidth() + getPaddingLeft() - getPaddingRight()) / 2f;
        int first = Math.floorDiv(mScrollOffsetY, mItemHeight) - VISIBLE_ITEMS / 2 - 1;
        for (int i = first; i <= first + VISIBLE_ITEMS + 2; i++) {
            if (!mCyclic && (i < 0 || i >= size)) continue;
            float itemCenter = centerY + i * mItemHeight - mScrollOffsetY;
            float distance = Math.abs(itemCenter - centerY) / mItemHeight;
            mPaint.setColor(distance < 0.5f ? mSelectedItemTextColor : mItemTextColor);
            mPaint.setAlpha((int) (255 * Math.max(0.2f, 1f - distance / (VISIBLE_ITEMS / 2 + 1))));
            canvas.drawText(String.valueOf(mData.get(Math.floorMod(i, size))), centerX, itemCenter - (fm.ascent + fm.descent) / 2f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) return false;
        if (mVelocityTracker == null) mVelocityTracker = VelocityTracker.obtain();
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                setScrollState(0);
                mLastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                setScrollState(1);
                int dy = (int) (mLastY - event.getY());
                moveTo(mScrollOffsetY + dy);
                mLastY -= dy;
                break;
            case MotionEvent.ACTION_UP:
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFling);
                int velocity = (int) mVelocityTracker.getYVelocity();
                if (Math.abs(velocity) > mMinFling) {
                    mScroller.fling(0, mScrollOffsetY, 0, -velocity, 0, 0, minOffset(), maxOffset());
                    mScroller.setFinalY(snap(mScroller.getFinalY()));
                } else {
                    mScroller.startScroll(0, mScrollOffsetY, 0, snap(mScrollOffsetY) - mScrollOffsetY);
                }
                setScrollState(2);
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                mScroller.startScroll(0, mScrollOffsetY, 0, snap(mScrollOffsetY) - mScrollOffsetY);
                setScrollState(2);
                invalidate();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (mScrollState != 2) return;
        if (mScroller.computeScrollOffset()) {
            moveTo(mScroller.getCurrY());
            postInvalidateOnAnimation();
        } else {
            setScrollState(0);
            notifySelected();
        }
    }

    private int minOffset() {
        return mCyclic ? Integer.MIN_VALUE / 2 : 0;
    }

    private int maxOffset() {
        return mCyclic ? Integer.MAX_VALUE / 2 : (mData.size() - 1) * mItemHeight;
    }

    private int snap(int offset) {
        return Math.round((float) offset / mItemHeight) * mItemHeight;
    }

    private void moveTo(int offset) {
        mScrollOffsetY = Math.max(minOffset(), Math.min(maxOffset(), offset));
        int position = Math.floorMod(Math.round((float) mScrollOffsetY / mItemHeight), mData.size());
        if (mOnWheelChangedListener != null) mOnWheelChangedListener.onWheelScroll(mScrollOffsetY);
        if (position != mCurrentPosition) {
            int old = mCurrentPosition;
            mCurrentPosition = position;
            if (mOnWheelChangedListener != null) mOnWheelChangedListener.onWheelItemChanged(old, position);
        }
        invalidate();
    }

    private void setScrollState(int state) {
        if (state == mScrollState) return;
        mScrollState = state;
        if (mOnWheelChangedListener != null) mOnWheelChangedListener.onWheelScrollStateChanged(state);
    }

    private void notifySelected() {
        if (mOnItemSelectedListener != null) mOnItemSelectedListener.onItemSelected(this, mData.get(mCurrentPosition), mCurrentPosition);
        if (mOnWheelChangedListener != null) mOnWheelChangedListener.onWheelSelected(mCurrentPosition);
    }
}
