package request;

import java.util.List;

/**
 * Stand-in for the ad SDK's request configuration; -1 means a tag is not set.
 */
public final class RequestConfig {
    public final int childDirectedTag;
    public final int underAgeTag;
    public final String maxAdContentRating;
    public final List testDeviceIds;
    public final RequestPolicy policy;

    public RequestConfig(int childDirectedTag, int underAgeTag, String maxAdContentRating, List testDeviceIds, RequestPolicy policy) {
        this.childDirectedTag = childDirectedTag;
        this.underAgeTag = underAgeTag;
        this.maxAdContentRating = maxAdContentRating;
        this.testDeviceIds = testDeviceIds;
        this.policy = policy;
    }
}
