package adsdk;

/**
 * Stand-in for the ad SDK's load error. noFill is the switch that makes every stand-in load fail.
 */
public final class LoadError {
    public static boolean noFill;

    public final int code;
    public final String message;

    public LoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static LoadError noFill() {
        return new LoadError(3, "No fill.");
    }
}
