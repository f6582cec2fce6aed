// Stand-in for a library precondition helper (library internal).
package unnamed;

public final class Checks {
    public static void failIllegalState() {
        throw new IllegalStateException();
    }
}
