package request;

/**
 * Stand-in for the ad SDK's ad request, built from its builder.
 */
public final class AdRequest {
    public final Object builder;

    public AdRequest(Object builder) {
        this.builder = builder;
    }
}
