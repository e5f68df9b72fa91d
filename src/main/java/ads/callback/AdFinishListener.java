/*
 * Single-method callback that ad flows call to let their host continue.
 */
package ads.callback;

public interface AdFinishListener {

    void onAdFinished();
}
