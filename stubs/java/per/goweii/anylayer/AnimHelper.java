// Stand-in for the AnyLayer dialog library (per.goweii.anylayer), which no registry here serves:
// slide animators for content placed at the bottom of the layer.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

public class AnimHelper {

    private static final long DURATION = 250;

    /** Slides the target up from below its own bottom edge into place. */
    public static Animator createBottomInAnim(View target) {
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        // The height is read on every frame, so the animator works even when it starts before
        // the target has been laid out.
        animator.addUpdateListener(a -> target.setTranslationY((float) a.getAnimatedValue() * target.getHeight()));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(DURATION);
        return animator;
    }

    /** Slides the target down until it is below its own bottom edge. */
    public static Animator createBottomOutAnim(View target) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(a -> target.setTranslationY((float) a.getAnimatedValue() * target.getHeight()));
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(DURATION);
        return animator;
    }
}
