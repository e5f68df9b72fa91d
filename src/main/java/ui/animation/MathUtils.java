/*
 * Holds a single linear-interpolation helper.
 */
package ui.animation;

public final class MathUtils {

    /** The point at fraction of the step from start to end, counted from base. */
    public static float lerp(float end, float start, float fraction, float base) {
        // Example: end 10, start 2, fraction 0.5, base 2 gives 8 × 0.5 + 2 = 6.
        return (end - start) * fraction + base;
    }
}
