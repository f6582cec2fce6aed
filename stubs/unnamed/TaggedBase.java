// Stand-in for TaggedValue's base class (library internal, library unclear): keeps the tag.
package unnamed;

public class TaggedBase {
    public final int tag;

    public TaggedBase(int tag) {
        this.tag = tag;
    }
}
