package com.google.android.material.datepicker;

public final class f_2 {

    /** The point at fraction t of the step from b to a, counted from base. */
    public static float c(float a, float b, float t, float base) {
        return (a - b) * t + base;
    }
}
