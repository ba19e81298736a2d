/* Stand-in for the ExpandableLayout library (not served by any registry): a FrameLayout whose
 * height is its children's height times an expansion fraction, GONE when fully collapsed. */
package net.cachapa.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

/**
 * Unlike the library, this expands only in height, reads no XML attributes, always starts
 * collapsed and GONE, and keeps a fixed duration of 300 ms.
 */
public class ExpandableLayout extends FrameLayout {

    public interface OnExpansionUpdateListener {
        void onExpansionUpdate(float expansionFraction, int state);
    }

    public static class State {
        public static final int COLLAPSED = 0;
        public static final int COLLAPSING = 1;
        public static final int EXPANDING = 2;
        public static final int EXPANDED = 3;
    }

    private static final long DURATION_MS = 300;

    private float fraction;
    private Interpolator interpolator;
    private OnExpansionUpdateListener listener;
    private ValueAnimator animator;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
        this.listener = listener;
    }

    public void expand() {
        setExpanded(true, true);
    }

    public void collapse() {
        setExpanded(false, true);
    }

    /**
     * Unlike the library, which returns at once when the layout already is, or is heading to, the
     * requested state, an animated call here still runs an animator and reports its states to the
     * listener.
     */
    public void setExpanded(boolean expand, boolean animate) {
        final float target = expand ? 1f : 0f;
        final int endState = expand ? State.EXPANDED : State.COLLAPSED;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (!animate) {
            if (fraction != target) {
                setFraction(target, endState);
            }
            return;
        }
        final int movingState = expand ? State.EXPANDING : State.COLLAPSING;
        final ValueAnimator anim = ValueAnimator.ofFloat(fraction, target);
        anim.setDuration(DURATION_MS);
        if (interpolator != null) {
            anim.setInterpolator(interpolator);
        }
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setFraction((Float) animation.getAnimatedValue(), movingState);
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == anim) {
                    animator = null;
                }
                if (!canceled) {
                    setFraction(target, endState);
                }
            }
        });
        animator = anim;
        anim.start();
    }

    private void setFraction(float newFraction, int state) {
        fraction = newFraction;
        setVisibility(fraction <= 0f ? GONE : VISIBLE);
        requestLayout();
        if (listener != null) {
            listener.onExpansionUpdate(fraction, state);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = Math.round(getMeasuredHeight() * Math.max(0f, fraction));
        setMeasuredDimension(getMeasuredWidth(), height);
    }
}
