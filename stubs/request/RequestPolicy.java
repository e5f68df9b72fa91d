package request;

/**
 * Stand-in for the ad SDK's request policy of a request configuration.
 */
public enum RequestPolicy {
    DEFAULT
}
