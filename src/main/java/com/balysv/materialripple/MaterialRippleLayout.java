/*
 * Draws a touch ripple over a single wrapped child and delays the child's click until the ripple
 * has spread. onTouchEvent records the down point and schedules the child's pressed state. On an
 * up inside the bounds it hands a RippleClickRunnable to startRipple. startRipple animates the
 * radius outward and the paint alpha down together, and draw paints the circle on each frame.
 * Every touch is intercepted, so events go through this layout rather than straight to the child.
 * The animator's end listener resets the radius and alpha, so each ripple starts from the
 * configured look.
 */
package com.balysv.materialripple;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import ripple.RippleAttrs;
import ripple.RippleClickRunnable;
import ripple.RippleGestureListener;
import ripple.RippleProperty;

/**
 * Wraps one child and answers its touches with a ripple from the touch point; the click (or, in a
 * list, the item click) is delivered once the ripple has spread.
 */
public class MaterialRippleLayout extends FrameLayout {
    /** The wrapped child. */
    public View childView;
    /** A long press consumed the current gesture. */
    public boolean longClickPerformed;
    /** The layout sits inside an AdapterView row. */
    public boolean rippleInAdapter;
    /** The ripple also shows on a long press. */
    public boolean rippleHover;

    /**
     * Ripple paint. Its alpha fades during a ripple and is restored to rippleAlpha afterwards.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    /**
     * Attribute alpha scaled to 0–255. The default fraction 0.2 gives (int)(255 * 0.2f) = 51.
     */
    private final int rippleAlpha;
    private final int duration;
    /**
     * Posted on down with the tap-timeout delay, so a cancel can remove it before the child ever
     * looks pressed.
     */
    private final Runnable pressChild = () -> childView.setPressed(true);
    /**
     * Current ripple radius. While it is 0, draw paints no circle.
     */
    private float radius;
    /**
     * The down position in this layout's coordinates. It is both the ripple centre and the origin
     * of the end-radius calculation.
     */
    private float touchX;
    private float touchY;
    private AnimatorSet rippleAnimator;

    public MaterialRippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this, a FrameLayout with no background skips its own draw pass, and the ripple
        // circle would never be painted.
        setWillNotDraw(false);
        // RippleAttrs in order: alpha 0, colour 2, duration 5, hover 7, in adapter 8
        TypedArray a = context.obtainStyledAttributes(attrs, RippleAttrs.attrs);
        rippleAlpha = (int) (255 * a.getFloat(0, 0.2f));
        paint.setColor(a.getColor(2, Color.BLACK));
        duration = a.getInt(5, 350);
        rippleHover = a.getBoolean(7, true);
        rippleInAdapter = a.getBoolean(8, false);
        // Recycled once every attribute has been read. The TypedArray must not be touched after
        // this.
        a.recycle();
        // Starts the paint at the configured alpha, which every ripple fades from.
        paint.setAlpha(rippleAlpha);
        gestureDetector = new GestureDetector(context, new RippleGestureListener(this));
    }

    /**
     * Returns the radius boxed as a Float, the type the radius animator is declared with in
     * startRipple.
     */
    public static Float radiusOf(MaterialRippleLayout layout) {
        return layout.radius;
    }

    public int getRippleAlpha() {
        return paint.getAlpha();
    }

    /**
     * Invalidates so that draw repaints the circle at the new size. Setting 0 hides the circle.
     */
    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void setRippleAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidate();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        childView = child;
        super.addView(child, index, params);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // If either this layout or the child is disabled, the touch is declined and there is no
        // press or ripple.
        if (!isEnabled() || !childView.isEnabled()) {
            return false;
        }
        // The detector is fed every event before the switch, so its listener sees the full gesture
        // while the switch handles down, up and cancel.
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                touchY = event.getY();
                // Delays the pressed look by the tap timeout. An up before then presses the child
                // at once; a cancel removes the pending press.
                postDelayed(pressChild, ViewConfiguration.getTapTimeout());
                break;
            case MotionEvent.ACTION_UP:
                // Inclusive bounds test in local coordinates. On a 100×50 layout, an up at (100,
                // 50) counts as inside, but one at (101, 10) does not.
                boolean inside = event.getX() >= 0 && event.getX() <= getWidth() && event.getY() >= 0 && event.getY() <= getHeight();
                // A long press that consumed the gesture, or a release outside the view, cancels
                // the press with no ripple.
                if (!longClickPerformed && inside) {
                    // Drops the delayed press and sets it now, so the child shows pressed for the
                    // whole ripple.
                    removeCallbacks(pressChild);
                    childView.setPressed(true);
                    startRipple(new RippleClickRunnable(this));
                } else {
                    cancelPressedEvent();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelPressedEvent();
                break;
            default:
                break;
        }
        // Returns true even for moves, so the rest of the gesture keeps arriving here.
        return true;
    }

    /** The AdapterView that holds this layout's row. */
    public AdapterView findAdapterView() {
        ViewParent parent = getParent();
        // Precondition: an AdapterView ancestor must exist. The loop stops only when it reaches
        // one.
        while (!(parent instanceof AdapterView)) {
            parent = parent.getParent();
        }
        return (AdapterView) parent;
    }

    /** Spreads the ripple from the touch point, then runs then (if any). */
    public void startRipple(final Runnable then) {
        // Ending a running ripple fires its end listener, so that ripple's action runs before the
        // new one replaces it.
        if (rippleAnimator != null) {
            rippleAnimator.end();
        }
        // Uses the distance to the farthest corner so the circle covers the whole view. On a
        // 200×100 view touched at (50, 20): max(50, 150) = 150 and max(20, 80) = 80, and
        // hypot(150, 80) = 170.
        float endRadius = (float) Math.hypot(Math.max(touchX, getWidth() - touchX), Math.max(touchY, getHeight() - touchY));
        rippleAnimator = new AnimatorSet();
        // Radius and alpha run over the same duration, so the circle is fully faded when it
        // reaches the far corner.
        rippleAnimator.playTogether(
                ObjectAnimator.ofFloat(this, new RippleProperty(this, Float.class, "radius", 0), 0f, endRadius),
                ObjectAnimator.ofInt(this, new RippleProperty(this, Integer.class, "rippleAlpha", 1), rippleAlpha, 0));
        rippleAnimator.setDuration(duration);
        rippleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs a kind 0 RippleClickRunnable at the end of every ripple, before the reset
                // and before then.
                new RippleClickRunnable(MaterialRippleLayout.this, 0).run();
                // The radius is set to 0 first to hide the circle; then the alpha is restored for
                // the next ripple.
                setRadius(0f);
                setRippleAlpha(rippleAlpha);
                if (then != null) {
                    then.run();
                }
            }
        });
        rippleAnimator.start();
    }

    /** Cancels the pending pressed state of the child. */
    public void cancelPressedEvent() {
        // Removing the pending press matters: without it, the runnable could press the child after
        // the gesture has ended.
        removeCallbacks(pressChild);
        childView.setPressed(false);
    }

    @Override
    public void draw(Canvas canvas) {
        // Super draws the child first, so the ripple circle is painted on top of it.
        super.draw(canvas);
        if (radius > 0f) {
            canvas.drawCircle(touchX, touchY, radius, paint);
        }
    }
}
