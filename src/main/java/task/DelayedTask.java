/*
 * A Runnable that, when run, marks itself as run and starts the holder's ad load, using the splash
 * activity as context.
 */
package task;

import com.lannovex.kpopboys.permissiontodancebts.SplashActivity;

import holders.AdInterstitialHolder;

/**
 * Posted by the splash: when the delay has passed it loads the splash interstitial, whose end
 * opens the main screen.
 */
public final class DelayedTask implements Runnable {
    public final SplashActivity activity;
    public final int kind;
    public final AdInterstitialHolder holder;
    public boolean ran;

    public DelayedTask(SplashActivity activity, int kind, AdInterstitialHolder holder) {
        this.activity = activity;
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // ran stays true after the first run. run does not check it, so running the task again
        // loads again.
        ran = true;
        holder.load(activity);
    }
}
