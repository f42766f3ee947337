/*
 * Blocks swipe paging by refusing every touch: it never intercepts from children and never
 * consumes its own events, so pages change only programmatically.
 */
package com.selverio.pgf.ldzg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 不能左右滑动的 ViewPager，页面只由底部 tab 切换
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
