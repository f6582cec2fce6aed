package unnamed;

/**
 * Small static helpers kept under one name.
 */
public final class PathUtils {

    /** Switch-map index of an enum constant (Adapter.StateRestorationPolicy: 1 = PREVENT_WHEN_EMPTY, 2 = PREVENT). */
    public static int ordinal(Enum e) {
        return e.ordinal();
    }

    /** Appends a then b to sb and returns the whole text. */
    public static String concat(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }
}
