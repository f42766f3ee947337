// Stand-in for the AnyLayer dialog library (per.goweii.anylayer), which no registry here serves:
// a dialog layer laid over the activity's content view. It dims the content with the background
// colour, places the inflated content by gravity, wires clicks, and goes away on an outside tap
// or the back key when allowed.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class AnyLayer {

    private final Activity activity;
    private int contentLayoutId;
    private int backgroundColor = Color.TRANSPARENT;
    private int gravity = Gravity.NO_GRAVITY;
    private boolean cancelableOnTouchOutside = true;
    private boolean cancelableOnClickKeyBack = true;
    private LayerManager.IAnim contentAnim;
    private LayerManager.OnLayerDismissListener onLayerDismissListener;
    private final List<LayerManager.IDataBinder> dataBinders = new ArrayList<>();
    private final List<ClickAction> clickActions = new ArrayList<>();

    private LayerView layerView;
    private View content;
    private Animator runningAnim;
    private boolean dismissing;

    private AnyLayer(Activity activity) {
        this.activity = activity;
    }

    /** The context must be an Activity: the layer is added to its content view. */
    public static AnyLayer with(Context context) {
        return new AnyLayer((Activity) context);
    }

    public AnyLayer contentView(int layoutId) {
        contentLayoutId = layoutId;
        return this;
    }

    public AnyLayer backgroundColorInt(int color) {
        backgroundColor = color;
        return this;
    }

    public AnyLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public AnyLayer cancelableOnTouchOutside(boolean cancelable) {
        cancelableOnTouchOutside = cancelable;
        return this;
    }

    public AnyLayer cancelableOnClickKeyBack(boolean cancelable) {
        cancelableOnClickKeyBack = cancelable;
        return this;
    }

    public AnyLayer contentAnim(LayerManager.IAnim anim) {
        contentAnim = anim;
        return this;
    }

    public AnyLayer bindData(LayerManager.IDataBinder binder) {
        dataBinders.add(binder);
        return this;
    }

    public AnyLayer onLayerDismissListener(LayerManager.OnLayerDismissListener listener) {
        onLayerDismissListener = listener;
        return this;
    }

    public AnyLayer onClick(int viewId, LayerManager.OnLayerClickListener listener) {
        clickActions.add(new ClickAction(viewId, listener, false));
        return this;
    }

    /** A click on the view dismisses the layer. */
    public AnyLayer onClickToDismiss(int viewId) {
        return onClickToDismiss(viewId, null);
    }

    /** A click on the view dismisses the layer, then tells the listener. */
    public AnyLayer onClickToDismiss(int viewId, LayerManager.OnLayerClickListener listener) {
        clickActions.add(new ClickAction(viewId, listener, true));
        return this;
    }

    public <V extends View> V getView(int viewId) {
        return content.findViewById(viewId);
    }

    /** True from show() until the layer's views have been removed. */
    public boolean isShow() {
        return layerView != null;
    }

    public void show() {
        if (isShow()) {
            return;
        }
        dismissing = false;
        layerView = new LayerView(activity);
        layerView.setBackgroundColor(backgroundColor);
        layerView.setOnClickListener(v -> {
            if (cancelableOnTouchOutside && !layerView.downOnContent) {
                dismiss();
            }
        });
        content = LayoutInflater.from(activity).inflate(contentLayoutId, layerView, false);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) content.getLayoutParams();
        if (gravity != Gravity.NO_GRAVITY) {
            lp.gravity = gravity;
        } else if (lp.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
            lp.gravity = Gravity.CENTER;
        }
        layerView.addView(content, lp);
        ViewGroup parent = activity.findViewById(android.R.id.content);
        parent.addView(layerView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // With the focus the layer gets the back key before the activity does.
        layerView.requestFocus();

        for (ClickAction action : clickActions) {
            content.findViewById(action.viewId).setOnClickListener(v -> {
                if (action.toDismiss) {
                    dismiss();
                }
                if (action.listener != null) {
                    action.listener.onClick(this, v);
                }
            });
        }
        for (LayerManager.IDataBinder binder : dataBinders) {
            binder.bind(this);
        }
        if (contentAnim != null) {
            runningAnim = contentAnim.inAnim(content);
            runningAnim.start();
        }
    }

    /**
     * Tells onDismissing, runs the out animator if there is one, then removes the views and
     * tells onDismissed. Without an out animator the views go at once.
     */
    public void dismiss() {
        if (!isShow() || dismissing) {
            return;
        }
        dismissing = true;
        if (onLayerDismissListener != null) {
            onLayerDismissListener.onDismissing(this);
        }
        if (runningAnim != null) {
            runningAnim.cancel();
            runningAnim = null;
        }
        if (contentAnim == null) {
            removeLayer();
            return;
        }
        Animator out = contentAnim.outAnim(content);
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeLayer();
            }
        });
        runningAnim = out;
        out.start();
    }

    private void removeLayer() {
        runningAnim = null;
        ((ViewGroup) layerView.getParent()).removeView(layerView);
        layerView = null;
        dismissing = false;
        if (onLayerDismissListener != null) {
            onLayerDismissListener.onDismissed(this);
        }
    }

    private static final class ClickAction {
        final int viewId;
        final LayerManager.OnLayerClickListener listener;
        final boolean toDismiss;

        ClickAction(int viewId, LayerManager.OnLayerClickListener listener, boolean toDismiss) {
            this.viewId = viewId;
            this.listener = listener;
            this.toDismiss = toDismiss;
        }
    }

    /**
     * The full-size layer: it takes every touch so nothing below reacts, notes whether a touch
     * began on the content, and answers the back key.
     */
    private final class LayerView extends FrameLayout {
        boolean downOnContent;
        private final Rect hitRect = new Rect();

        LayerView(Context context) {
            super(context);
            setClickable(true);
            setFocusable(true);
            setFocusableInTouchMode(true);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                content.getHitRect(hitRect);
                downOnContent = hitRect.contains((int) ev.getX(), (int) ev.getY());
            }
            return super.dispatchTouchEvent(ev);
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_UP && cancelableOnClickKeyBack) {
                    dismiss();
                }
                return true;
            }
            return super.dispatchKeyEvent(event);
        }
    }
}
