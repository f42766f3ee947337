/*
 * Shows a camera surface through a circle: an oval outline clips the view itself, and a circular
 * path, rebuilt on each size change, clips what draw paints.
 */
package com.selverio.pgf.ldzg.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * 圆形的摄像头预览
 */
public class CircleCameraPreview extends SurfaceView {
    private final Path clipPath = new Path();

    public CircleCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        setClipToOutline(true);
        // 让 draw 一定执行，预览只在圆内透出
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        // The radius uses the shorter side, so a non-square view gets a centred circle while the
        // outline oval still fills the full bounds.
        clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        // Clipping before super.draw applies the circle to everything drawn after it.
        canvas.clipPath(clipPath);
        super.draw(canvas);
    }
}
