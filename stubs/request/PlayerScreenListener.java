package request;

/**
 * Stand-in for the ad SDK's ad request, built from its builder.
 */
public final class PlayerScreenListener {
    public final Object builder;

    public PlayerScreenListener(Object builder) {
        this.builder = builder;
    }
}
