// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry here serves:
// a view that draws each data set as a line (straight or cubic, filled when asked) over the
// visible x range. The window is as wide as the visible-range limits and the zoom allow; it starts
// at the first entry, moveViewToX moves it (at most up to the latest entries), and a drag moves it
// when touch and drag are enabled. Axes, legend and description are not drawn; the other
// settings are only kept.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Unlike MPAndroidChart, touch here only pans along x. There is no pinch or double-tap zoom, no
 * fling and no tap highlight, so the scale, pinch-zoom and highlight-distance settings change
 * nothing.
 */
public class LineChart extends View implements LineDataProvider {

    private LineData mData;
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();

    private float mOffsetLeft, mOffsetTop, mOffsetRight, mOffsetBottom;
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;
    private boolean mDrawGridBackground;
    private float mMaxHighlightDistance;
    private int mAnimateDurationX, mAnimateDurationY;

    private float mVisibleXRangeMinimum = 0f;
    private float mVisibleXRangeMaximum = Float.MAX_VALUE;
    private float mZoomX = 1f;
    /** Wanted left edge of the window in x values; kept within the data when drawing. */
    private float mViewLeftX = Float.NEGATIVE_INFINITY;
    /** Window as last drawn, used by a drag. */
    private float mDrawnLeftX, mDrawnWidthX;
    private float mLastTouchX;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final Rect mContentRect = new Rect();

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setStyle(Paint.Style.STROKE);
    }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    /** Empties the data sets; the sets themselves stay. */
    public void clearValues() {
        mData.clearValues();
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mOffsetLeft = left;
        mOffsetTop = top;
        mOffsetRight = right;
        mOffsetBottom = bottom;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setMaxHighlightDistance(float distDp) {
        mMaxHighlightDistance = distDp;
    }

    /** There is no entry animation here: the durations are kept and the chart is redrawn. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        mAnimateDurationX = durationMillisX;
        mAnimateDurationY = durationMillisY;
        invalidate();
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        invalidate();
    }

    public void setVisibleXRangeMinimum(float minXRange) {
        mVisibleXRangeMinimum = minXRange;
        invalidate();
    }

    /** Puts the window's left edge at xValue, or as far right as the data allows. */
    public void moveViewToX(float xValue) {
        mViewLeftX = xValue;
        invalidate();
    }

    /** Multiplies the x zoom (never below 1, the whole data); the y zoom and the pivot are not used. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        mZoomX = Math.max(1f, mZoomX * scaleX);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data, MPAndroidChart draws its no-data text; this stub leaves the view blank.
        if (mData == null) {
            return;
        }
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE;
        float yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) {
            return;
        }
        mAxisLeft.calculate(yMin, yMax);
        mAxisRight.calculate(yMin, yMax);

        float width = Math.max(mVisibleXRangeMinimum, Math.min(mVisibleXRangeMaximum, (xMax - xMin) / mZoomX));
        if (width <= 0f) {
            width = 1f;
        }
        float left = Math.max(xMin, Math.min(mViewLeftX, xMax - width));
        mDrawnLeftX = left;
        mDrawnWidthX = width;

        mContentRect.set((int) mOffsetLeft, (int) mOffsetTop,
                (int) (getWidth() - mOffsetRight), (int) (getHeight() - mOffsetBottom));
        canvas.save();
        canvas.clipRect(mContentRect);
        float density = getResources().getDisplayMetrics().density;
        for (ILineDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            buildPath(set, left, width);
            // When a set has no fill drawable, MPAndroidChart fills with the set's fill colour;
            // here such a set gets no fill at all.
            if (set.isDrawFilledEnabled() && set.getFillDrawable() != null) {
                float fillY = set.getFillFormatter() != null
                        ? set.getFillFormatter().getFillLinePosition(set, this)
                        : mAxisLeft.getAxisMinimum();
                Path fill = new Path(mPath);
                fill.lineTo(toPixelX(set.getEntryForIndex(set.getEntryCount() - 1).getX(), left, width), toPixelY(fillY));
                fill.lineTo(toPixelX(set.getEntryForIndex(0).getX(), left, width), toPixelY(fillY));
                fill.close();
                canvas.save();
                canvas.clipPath(fill);
                Drawable drawable = set.getFillDrawable();
                drawable.setBounds(mContentRect);
                drawable.draw(canvas);
                canvas.restore();
            }
            mLinePaint.setColor(set.getColor());
            mLinePaint.setStrokeWidth(set.getLineWidth() * density);
            // Unless turned off, MPAndroidChart also draws a circle at each entry and the value
            // labels; here only the line is drawn.
            canvas.drawPath(mPath, mLinePaint);
        }
        canvas.restore();
    }

    /** The set's line in pixels; parts outside the window are cut off by the clip. */
    private void buildPath(ILineDataSet set, float left, float width) {
        mPath.reset();
        int count = set.getEntryCount();
        float[] xs = new float[count];
        float[] ys = new float[count];
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            xs[i] = toPixelX(e.getX(), left, width);
            ys[i] = toPixelY(e.getY());
        }
        mPath.moveTo(xs[0], ys[0]);
        boolean cubic = set.getMode() == LineDataSet.Mode.CUBIC_BEZIER;
        float intensity = set.getCubicIntensity();
        for (int i = 1; i < count; i++) {
            if (!cubic) {
                mPath.lineTo(xs[i], ys[i]);
                continue;
            }
            int before = Math.max(i - 2, 0);
            int next = Math.min(i + 1, count - 1);
            float prevDx = (xs[i] - xs[before]) * intensity;
            float prevDy = (ys[i] - ys[before]) * intensity;
            float curDx = (xs[next] - xs[i - 1]) * intensity;
            float curDy = (ys[next] - ys[i - 1]) * intensity;
            mPath.cubicTo(xs[i - 1] + prevDx, ys[i - 1] + prevDy, xs[i] - curDx, ys[i] - curDy, xs[i], ys[i]);
        }
    }

    private float toPixelX(float x, float left, float width) {
        return mContentRect.left + (x - left) / width * mContentRect.width();
    }

    private float toPixelY(float y) {
        float min = mAxisLeft.getAxisMinimum();
        float max = mAxisLeft.getAxisMaximum();
        return mContentRect.bottom - (y - min) / (max - min) * mContentRect.height();
    }

    /** A horizontal drag moves the window when touch and drag are enabled. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !mDragEnabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mContentRect.width() > 0) {
                    float dx = event.getX() - mLastTouchX;
                    mViewLeftX = mDrawnLeftX - dx / mContentRect.width() * mDrawnWidthX;
                    mDrawnLeftX = mViewLeftX;
                    mLastTouchX = event.getX();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return true;
    }
}
