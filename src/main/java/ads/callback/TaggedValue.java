package ads.callback;

import shared.Entry;

/**
 * Pairs an int tag with a value. Both fields are final.
 */
public final class TaggedValue implements Entry {

    public final int tag;
    public final Object value;

    public TaggedValue(int tag, Object value) {
        this.tag = tag;
        this.value = value;
    }

}
