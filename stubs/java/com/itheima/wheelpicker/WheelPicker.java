// Stand-in for the wheel picker library (com.itheima.wheelpicker), which no registry here serves; its
// R class stays the checked-in one and is not read here. A vertical wheel of items drawn as text,
// five rows high, the middle row being the selection. A drag or fling turns it and it settles on an
// item, which is then reported to OnItemSelectedListener; setting data or the position from code
// reports nothing.
package com.itheima.wheelpicker;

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

public class WheelPicker extends View {
    private static final int VISIBLE_ITEMS = 5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller mScroller;
    private final int mMinFling;
    private final int mMaxFling;
    private final int mItemSpace;
    private int mItemHeight;
    private int mItemTextColor = 0xFF999999;
    private int mSelectedItemTextColor = 0xFF333333;
    private List<?> mData = new ArrayList<>();
    private boolean mCyclic;
    private int mScrollOffsetY;
    private int mCurrentPosition;
    private boolean mSettling;
    private float mLastY;
    private VelocityTracker mVelocityTracker;
    private OnItemSelectedListener mOnItemSelectedListener;

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mMinFling = vc.getScaledMinimumFlingVelocity();
        mMaxFling = vc.getScaledMaximumFlingVelocity();
        mItemSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        measureItemHeight();
    }

    public void setData(List<?> data) {
        mData = data;
        mScroller.forceFinished(true);
        mSettling = false;
        if (mCurrentPosition >= data.size()) mCurrentPosition = 0;
        mScrollOffsetY = mCurrentPosition * mItemHeight;
        requestLayout();
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        mScroller.forceFinished(true);
        mSettling = false;
        mCurrentPosition = position;
        mScrollOffsetY = position * mItemHeight;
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

    public void setItemTextSize(int size) {
        mPaint.setTextSize(size);
        measureItemHeight();
    }

    public void setItemTextColor(int color) {
        mItemTextColor = color;
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        mSelectedItemTextColor = color;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    private void measureItemHeight() {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        mItemHeight = (int) (fm.descent - fm.ascent) + mItemSpace;
        mScrollOffsetY = mCurrentPosition * mItemHeight;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 0;
        for (Object item : mData) {
            width = Math.max(width, mPaint.measureText(String.valueOf(item)));
        }
        int w = (int) width + getPaddingLeft() + getPaddingRight() + mItemSpace * 2;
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
            mPaint.setColor(Math.abs(itemCenter - centerY) < mItemHeight / 2f ? mSelectedItemTextColor : mItemTextColor);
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
                mSettling = false;
                mLastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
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
                mSettling = true;
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                mScroller.startScroll(0, mScrollOffsetY, 0, snap(mScrollOffsetY) - mScrollOffsetY);
                mSettling = true;
                invalidate();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (!mSettling) return;
        if (mScroller.computeScrollOffset()) {
            moveTo(mScroller.getCurrY());
            postInvalidateOnAnimation();
        } else {
            mSettling = false;
            if (mOnItemSelectedListener != null) {
                mOnItemSelectedListener.onItemSelected(this, mData.get(mCurrentPosition), mCurrentPosition);
            }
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
        mCurrentPosition = Math.floorMod(Math.round((float) mScrollOffsetY / mItemHeight), mData.size());
        invalidate();
    }
}
