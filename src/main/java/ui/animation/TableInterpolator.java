package ui.animation;

import android.view.animation.Interpolator;

/**
 * Interpolators with a precalculated function values table.
 */
public abstract class TableInterpolator implements Interpolator {

    public final float[] values;
    public final float step;

    /**
     * Constructor.
     *
     * @param values function values table from f(0.0F) to f(1.0F), sampled at equal steps.
     */
    public TableInterpolator(final float[] values) {
        this.values = values;
        // The table needs at least two entries. For example, 5 entries give step 0.25.
        this.step = 1.0F / (values.length - 1);
    }

    @Override
    public final float getInterpolation(final float input) {
        // Inputs at or past either end return the exact endpoint, whatever the table's first and
        // last values are.
        if (input >= 1.0F) {
            return 1.0F;
        }
        if (input <= 0.0F) {
            return 0.0F;
        }
        // The clamp keeps index + 1 in range. With 5 entries and input 0.99, (int) 3.96 = 3, so
        // entries 3 and 4 are read.
        final int index = Math.min((int) ((values.length - 1) * input), values.length - 2);
        // This is the position within the segment. For example, step 0.25 and input 0.6 give index
        // 2 and (0.6 - 0.5) / 0.25 = 0.4.
        final float localPercent = (input - index * step) / step;
        return MathUtils.lerp(values[index + 1], values[index], localPercent, values[index]);
    }
}
