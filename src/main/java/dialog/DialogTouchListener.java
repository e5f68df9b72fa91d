/*
 * Checks whether a touch on a view lands inside the dialog's content area, shifted by the rect
 * origin captured at construction. If it does, the listener returns false and the view handles the
 * touch normally. Otherwise a copy of the event is passed to the dialog's own touch handling, and
 * the dialog's answer becomes the listener's result.
 */
package dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Forwards touches outside the dialog content to the dialog as outside touches.
 */
public final class DialogTouchListener implements View.OnTouchListener {

  public final Dialog dialog;

  public final int left;

  public final int top;

  public final int touchSlop;

  /**
   * Only the rect's left and top are kept. They are added to the content view's position, and the
   * window touch slop is read once here for use on older releases.
   */
  public DialogTouchListener(final Dialog dialog, final Rect rect) {
    this.dialog = dialog;
    this.left = rect.left;
    this.top = rect.top;
    this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
  }

  @Override
  public final boolean onTouch(final View v, final MotionEvent event) {
    final View content = v.findViewById(android.R.id.content);
    // Example: with left 10 and top 20, content at (0, 50) sized 300 by 400 gives a box from 10 to
    // 310 across and 70 to 470 down.
    final RectF rectF = new RectF(this.left + content.getLeft(), this.top + content.getTop(), this.left + content.getLeft() + content.getWidth(), this.top + content.getTop() + content.getHeight());

    if (rectF.contains(event.getX(), event.getY())) {
      return false;
    }

    // obtain makes a separate event, so changing its action or location leaves the event the view
    // received unchanged.
    final MotionEvent outsideEvent = MotionEvent.obtain(event);

    // Only an up becomes ACTION_OUTSIDE; down and move events keep their action on newer releases.
    if (event.getAction() == MotionEvent.ACTION_UP) {
      outsideEvent.setAction(MotionEvent.ACTION_OUTSIDE);
    }

    // Older releases get a down event placed outside the window instead.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
      outsideEvent.setAction(MotionEvent.ACTION_DOWN);
      // The dialog treats a point further out than the negative slop as outside its window, so one
      // pixel past it is enough. For example, slop 16 gives (-17, -17).
      outsideEvent.setLocation(-this.touchSlop - 1, -this.touchSlop - 1);
    }

    v.performClick();
    return this.dialog.onTouchEvent(outsideEvent);
  }
}
