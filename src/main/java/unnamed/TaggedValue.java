/*
 * Pairs a Payload with an integer tag held by TaggedBase.
 */
package unnamed;

public final class TaggedValue extends TaggedBase {
    public final Payload value;

    public TaggedValue(int tag, Payload value) {
        super(tag);
        this.value = value;
    }
}
