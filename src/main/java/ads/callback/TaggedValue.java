/*
 * Holds an int tag and an object as final fields, usable wherever an
 * OnInitializationCompleteListener is expected.
 */
package ads.callback;

import shared.OnInitializationCompleteListener;

public final class TaggedValue implements OnInitializationCompleteListener {

    public final int tag;
    public final Object value;

    public TaggedValue(int tag, Object value) {
        this.tag = tag;
        this.value = value;
    }

}
