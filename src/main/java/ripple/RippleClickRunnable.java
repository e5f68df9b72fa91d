/*
 * Deferred step for a MaterialRippleLayout, run whenever it is posted. Mode 0 releases the child's
 * pressed state. Other modes deliver the click unless a long click already fired. It goes as an
 * item click to a parent AdapterView, or to one found by findAdapterView when the layout is
 * flagged as inside an adapter, and otherwise as a plain click on the child view.
 */
package ripple;

import android.widget.AdapterView;
import android.widget.ListView;

import com.balysv.materialripple.MaterialRippleLayout;

public final class RippleClickRunnable implements Runnable {

  /**
   * Not final, so the mode can be changed after construction.
   */
  public int mode;

  public final MaterialRippleLayout rippleLayout;

  /**
   * Defaults to mode 1, which performs the click.
   */
  public RippleClickRunnable(final MaterialRippleLayout layout) {
    this(layout, 1);
  }

  public RippleClickRunnable(final MaterialRippleLayout layout, int mode) {
    this.mode = mode;
    this.rippleLayout = layout;
  }

  // Mode 0 clears the pressed state, any other mode performs the pending click.
  @Override public final void run() {
    switch (this.mode) {
      case 0:
        rippleLayout.childView.setPressed(false);
        break;
      default:
        // RippleGestureListener sets this flag after a handled long press, so the same touch never
        // also delivers a click.
        if (!rippleLayout.longClickPerformed) {
          if (rippleLayout.getParent() instanceof AdapterView) {
            final AdapterView adapterView = (AdapterView) this.rippleLayout.getParent();
            final int position = adapterView.getPositionForView(rippleLayout);
            long itemId = 0;

            // The item id stays 0 when there is no adapter, and an item click is sent only when
            // the layout has a valid position.
            if (adapterView.getAdapter() != null) itemId = adapterView.getAdapter().getItemId(position);
            if (position != ListView.INVALID_POSITION) adapterView.performItemClick(rippleLayout, position, itemId);
          } else {
            if (rippleLayout.rippleInAdapter) {
              // Used when the layout is not a direct child of the list but sits deeper inside an
              // adapter item.
              final AdapterView adapterView = rippleLayout.findAdapterView();
              final int position = adapterView.getPositionForView(rippleLayout);
              long itemId = 0;

              if (adapterView.getAdapter() != null) {
                itemId = adapterView.getAdapter().getItemId(position);
              }
              if (position != ListView.INVALID_POSITION) {
                adapterView.performItemClick(rippleLayout, position, itemId);
              }
            } else {
              rippleLayout.childView.performClick();
            }
          }
        }
        break;
    }
  }
}
