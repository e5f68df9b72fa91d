/*
 * Robolectric tests of MaterialRippleLayout: a tap reaches the wrapped view only after the ripple
 * animation, and a consumed long press suppresses the click. wrappedButton builds a 100 by 100
 * layout around a plain View whose click and long-click listeners set clicks[0] and clicks[1]. Its
 * setRadius override records the largest radius in widestRipple. The row test runs the same path
 * through the track list of the main screen.
 */
package com.lannovex.kpopboys.permissiontodancebts;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.balysv.materialripple.MaterialRippleLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RippleTest {
    /**
     * Index 0 records a click, index 1 a long click.
     */
    private final boolean[] clicks = new boolean[2];
    private float widestRipple;

    private static void touch(View view, int action, long downTime) {
        // Every touch lands at 10,10. Passing the DOWN's time as downTime makes the UP part of the
        // same gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 10, 10, 0));
    }

    private MaterialRippleLayout wrappedButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MaterialRippleLayout ripple = new MaterialRippleLayout(activity, null) {
            @Override
            public void setRadius(float radius) {
                widestRipple = Math.max(widestRipple, radius);
                super.setRadius(radius);
            }
        };
        View button = new View(activity);
        button.setOnClickListener(v -> clicks[0] = true);
        button.setOnLongClickListener(v -> clicks[1] = true);
        ripple.addView(button);
        // Exact 100 by 100 measure and layout give the ripple a known size to grow across.
        ripple.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        ripple.layout(0, 0, 100, 100);
        return ripple;
    }

    @Test
    public void aTapOnARowRipplesThenOpensItsTrack() {
        BtsPermissionActivity activity = Robolectric.buildActivity(BtsPermissionActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Child 1 is the second row, so the player intent is expected to carry track number "2".
        MaterialRippleLayout row = (MaterialRippleLayout) ((ListView) activity.findViewById(R.id.track_list)).getChildAt(1);
        long down = SystemClock.uptimeMillis();
        touch(row, MotionEvent.ACTION_DOWN, down);
        touch(row, MotionEvent.ACTION_UP, down);
        assertTrue(row.childView.isPressed());
        // Right after the UP the row is still pressed and nothing has started; the ripple must run
        // first.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("2", player.getStringExtra("NO"));
        assertFalse(row.childView.isPressed());
    }

    @Test
    public void aTapClicksTheWrappedViewAfterTheRipple() {
        MaterialRippleLayout ripple = wrappedButton();
        long down = SystemClock.uptimeMillis();
        touch(ripple, MotionEvent.ACTION_DOWN, down);
        touch(ripple, MotionEvent.ACTION_UP, down);
        assertFalse(clicks[0]);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(clicks[0]);
        assertFalse(clicks[1]);
        // The ripple grows from the touch at 10,10 to the far corner at 100,100, so its widest
        // radius is hypot(90, 90) ≈ 127.3.
        assertEquals(Math.hypot(90, 90), widestRipple, 0.5);
    }

    @Test
    public void aConsumedLongPressClicksNothing() {
        MaterialRippleLayout ripple = wrappedButton();
        long down = SystemClock.uptimeMillis();
        touch(ripple, MotionEvent.ACTION_DOWN, down);
        // Idling 200 ms past the system long-press timeout lets the long click fire while the
        // finger is still down.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 200, TimeUnit.MILLISECONDS);
        assertTrue(ripple.longClickPerformed);
        touch(ripple, MotionEvent.ACTION_UP, down);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(clicks[1]);
        assertFalse(clicks[0]);
        // After the long press the child is no longer pressed and the tap click never fires.
        assertFalse(ripple.childView.isPressed());
    }
}
