/*
 * Gesture callbacks that record whether the ripple layout's child handled a long press.
 * RippleClickRunnable reads that record before delivering a click.
 */
package ripple;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.balysv.materialripple.MaterialRippleLayout;

public final class RippleGestureListener extends GestureDetector.SimpleOnGestureListener {

  public final MaterialRippleLayout rippleLayout;

  public RippleGestureListener(final MaterialRippleLayout layout) {
    super();
    this.rippleLayout = layout;
  }

  @Override public final boolean onDown(final MotionEvent event) {
    // Reset on every down, so an earlier long press cannot suppress the click of a new gesture.
    this.rippleLayout.longClickPerformed = false;
    return super.onDown(event);
  }

  @Override public final void onLongPress(final MotionEvent event) {
    // performLongClick returns true only when a long-click handler consumed the press, and that
    // result becomes the flag.
    rippleLayout.longClickPerformed = rippleLayout.childView.performLongClick();

    if (rippleLayout.longClickPerformed) {
      if (rippleLayout.rippleHover) {
        rippleLayout.startRipple(null);
      }

      // After a handled long press, the ripple is started when hover is enabled, and the pending
      // pressed state is then cancelled.
      rippleLayout.cancelPressedEvent();
    }
  }
}
