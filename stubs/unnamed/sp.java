// Stand-in for a Glide Option<Boolean> (library internal, obfuscated name): which option b is, is unknown.
package unnamed;

public final class sp {
    public static final sp b = new sp();
}
