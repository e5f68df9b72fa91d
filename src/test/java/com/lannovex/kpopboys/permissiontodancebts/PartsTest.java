/*
 * Robolectric tests of small standalone parts, each built directly and driven with hand-made
 * input: a table-driven interpolator, a dialog touch listener, a drawable-origin property, the
 * video lifecycle callback and failure counting on the native ad holder. The tests share only the
 * static LoadError.noFill switch. The last test sets it and restores it in a finally block, so
 * later tests see ads fill again.
 */
package com.lannovex.kpopboys.permissiontodancebts;

import ads.callback.VideoLifecycleCallback;

import adsdk.LoadError;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.internal.ads.NativeMediaContent;

import dialog.DialogTouchListener;

import holders.NativeAdHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import ripple.RippleProperty;

import ui.animation.TableInterpolator;

import videoclient.VideoCallbacks;
import videoclient.VideoControllerLink;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {

    @Test
    public void tableInterpolatorGivesTheTableAtItsStepsAndLinesBetween() {
        TableInterpolator interpolator = new TableInterpolator(new float[]{0f, 0.5f, 0.6f, 0.9f, 0.95f}) {
        };
        // Five table values sit at steps of 1 / (5 - 1) = 0.25, so input 0.25 lands exactly on
        // index 1 and gives its value, 0.5.
        assertEquals(0.5f, interpolator.getInterpolation(0.25f), 1e-6);
        assertEquals(0.9f, interpolator.getInterpolation(0.75f), 1e-6);
        // Between steps the value is a straight line: 0.6 is 0.4 of the way from step 0.5 (0.6) to
        // step 0.75 (0.9), so 0.6 + 0.4 × 0.3 = 0.72.
        assertEquals(0.72f, interpolator.getInterpolation(0.6f), 1e-6);
        // In the last interval, 0.99 is 0.96 of the way from 0.75 (0.9) to 1 (0.95), giving 0.9 +
        // 0.96 × 0.05 = 0.948.
        assertEquals(0.948f, interpolator.getInterpolation(0.99f), 1e-6);
        // Inputs outside 0..1 are clamped to exactly 1 or 0 rather than read from the table, hence
        // the zero tolerance.
        assertEquals(1f, interpolator.getInterpolation(1.2f), 0f);
        assertEquals(0f, interpolator.getInterpolation(-1f), 0f);
    }

    @Test
    public void dialogTouchesOutsideTheContentCloseIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog dialog = new Dialog(activity);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        View decor = dialog.getWindow().getDecorView();
        View content = decor.findViewById(android.R.id.content);
        // Laying out the content by hand fixes its box at 300 by 200, the area the touch positions
        // are judged against.
        content.layout(0, 0, 300, 200);
        DialogTouchListener listener = new DialogTouchListener(dialog, new Rect(16, 16, 0, 0));
        long now = SystemClock.uptimeMillis();
        // The test expects x = 300 to still count as inside, so the touch is not consumed and the
        // dialog stays. x = 320 lies beyond and both consumes the touch and closes the dialog.
        assertFalse(listener.onTouch(decor, MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 300, 100, 0)));
        assertTrue(dialog.isShowing());
        assertTrue(listener.onTouch(decor, MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 320, 100, 0)));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void boundsOriginMovesTheDrawable() {
        RippleProperty origin = new RippleProperty();
        Drawable drawable = new ColorDrawable();
        drawable.setBounds(10, 20, 50, 60);
        assertEquals(new PointF(10f, 20f), origin.get(drawable));
        origin.set(drawable, new PointF(4.6f, 7.2f));
        // Setting the origin rounds 4.6 to 5 and 7.2 to 7 and keeps the 40 by 40 size, so the
        // bounds become 5,7 to 45,47.
        assertEquals(new Rect(5, 7, 45, 47), drawable.getBounds());
    }

    @Test
    public void videoEventsReachTheControllersCallbacksOnlyForAMediaContent() {
        List<String> events = new ArrayList<>();
        NativeMediaContent media = new NativeMediaContent();
        media.controller = new VideoControllerLink();
        media.controller.callbacks = new VideoCallbacks() {
            @Override public void onVideoStart() { events.add("start"); }
            @Override public void onVideoPlay() { events.add("play"); }
            // The end callback throws RemoteException. The call on the callback below must not let
            // it escape, or this test would fail.
            @Override public void onVideoEnd() throws RemoteException { throw new RemoteException("gone"); }
        };
        VideoLifecycleCallback forMedia = new VideoLifecycleCallback(media);
        forMedia.onVideoStart();
        forMedia.onVideoPlay();
        forMedia.onVideoEnd();
        // Built around a NativeAdHolder instead of media content, the callback reaches no
        // controller, so its start and play add nothing and only two events are recorded.
        VideoLifecycleCallback forHolder = new VideoLifecycleCallback(new NativeAdHolder());
        forHolder.onVideoStart();
        forHolder.onVideoPlay();
        assertEquals(List.of("start", "play"), events);
    }

    @Test
    public void failedNativeLoadsAreCountedOnTheHolder() {
        LoadError.noFill = true;
        try {
            NativeAdHolder holder = new NativeAdHolder();
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            holder.load(activity, 3);
            holder.load(activity, 3);
            // Each failed load is answered by a task posted to the main looper, so both failures
            // are counted only once the looper runs.
            ShadowLooper.idleMainLooper();
            assertEquals(2, holder.tries);
        } finally {
            LoadError.noFill = false;
        }
    }
}
