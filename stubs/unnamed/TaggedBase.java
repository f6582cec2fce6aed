// Stand-in for TaggedValue's base class (library internal, library unclear): a type only.
package unnamed;

public class TaggedBase {
    public TaggedBase(int tag) {
    }
}
