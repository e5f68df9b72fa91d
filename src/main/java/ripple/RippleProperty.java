/*
 * Animatable property over a ripple layout or a drawable, chosen by kind. Kind 0 reads and writes
 * the layout's radius, kind 1 its ripple alpha, and any other kind a drawable's top-left corner as
 * a PointF. The no-argument constructor builds kind 2, named boundsOrigin, with its own scratch
 * Rect.
 */
package ripple;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Property;

import com.balysv.materialripple.MaterialRippleLayout;

public final class RippleProperty extends Property {

  /**
   * The default branch casts this to Rect, so kinds other than 0 and 1 need the no-argument
   * constructor.
   */
  public final Object target;

  public final int kind;

  public RippleProperty(final MaterialRippleLayout rippleLayout, final Class type, final String name, int kind) {
    super(type, name);
    this.kind = kind;
    this.target = rippleLayout;
  }

  public RippleProperty() {
    super(PointF.class, "boundsOrigin");
    this.kind = 2;
    this.target = new Rect();
  }

  @Override public final Object get(final Object o) {
    switch (this.kind) {
      case 0:
        return MaterialRippleLayout.radiusOf((MaterialRippleLayout) o);
      case 1:
        return ((MaterialRippleLayout) o).getRippleAlpha();
      default:
        ((Drawable) o).copyBounds((Rect) this.target);
        return new PointF(((Rect) this.target).left, ((Rect) target).top);
    }
  }

  @Override public final void set(final Object obj, final Object value) {
    switch (this.kind) {
      // Values must arrive as Float for kind 0 and Integer for kind 1, since the casts unbox them.
      case 0:
        ((MaterialRippleLayout) obj).setRadius((float) value);
        break;
      case 1:
        ((MaterialRippleLayout) obj).setRippleAlpha((int) value);
        break;
      default:
        final Drawable drawable = (Drawable) obj;
        final PointF point = (PointF) value;
        // Copying the bounds and then using offsetTo keeps the width and height. For example,
        // bounds (0, 0, 100, 50) moved to (10.4, 20.6) become (10, 21, 110, 71).
        drawable.copyBounds((Rect) this.target);
        ((Rect) target).offsetTo(Math.round(point.x), Math.round(point.y));
        drawable.setBounds((Rect) target);
        break;
    }
  }
}
