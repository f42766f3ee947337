// Stand-in for the banner library (com.ms.banner), which no registry here serves: shows the pages'
// views, made by the holder, one after another, moving on every three seconds while attached.
// Style 0 shows the pages alone; any other style adds a row of dots marking the current page.
package com.ms.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ms.banner.holder.BannerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private static final long DELAY = 3000;
    private final List<View> mViews = new ArrayList<>();
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<?> mPages;
    private BannerViewHolder<Object> mHolder;
    private int mStyle;
    private int mCurrent;
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            show((mCurrent + 1) % mViews.size());
            postDelayed(this, DELAY);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @SuppressWarnings("unchecked")
    public <T> Banner setPages(List<T> pages, BannerViewHolder<T> holder) {
        mPages = pages;
        mHolder = (BannerViewHolder<Object>) holder;
        return this;
    }

    public Banner setBannerStyle(int style) {
        mStyle = style;
        invalidate();
        return this;
    }

    /** Makes the pages' views and shows the first; more than one page then turn in a loop. */
    public void start() {
        removeAllViews();
        mViews.clear();
        for (int i = 0; i < mPages.size(); i++) {
            View view = mHolder.createView(getContext(), i, mPages.get(i));
            view.setVisibility(i == 0 ? VISIBLE : GONE);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mViews.add(view);
        }
        mCurrent = 0;
        invalidate();
        if (isAttachedToWindow()) schedule();
    }

    private void schedule() {
        removeCallbacks(mNext);
        if (mViews.size() > 1) postDelayed(mNext, DELAY);
    }

    private void show(int index) {
        mViews.get(mCurrent).setVisibility(GONE);
        mCurrent = index;
        mViews.get(mCurrent).setVisibility(VISIBLE);
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mNext);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mStyle == 0 || mViews.size() < 2) return;
        float density = getResources().getDisplayMetrics().density;
        float radius = 3 * density;
        float gap = 10 * density;
        float x = (getWidth() - gap * (mViews.size() - 1)) / 2f;
        float y = getHeight() - 8 * density;
        for (int i = 0; i < mViews.size(); i++) {
            mDotPaint.setColor(i == mCurrent ? 0xFFFFFFFF : 0x80FFFFFF);
            canvas.drawCircle(x + i * gap, y, radius, mDotPaint);
        }
    }
}
