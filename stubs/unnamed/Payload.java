// Stand-in for TaggedValue's payload type (library internal, library unclear): a type only.
package unnamed;

public class Payload {
}
