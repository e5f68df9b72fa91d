package shared;

/**
 * Stand-in for the ad SDK's initialization listener.
 */
public interface OnInitializationCompleteListener {
}
