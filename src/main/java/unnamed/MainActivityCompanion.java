package unnamed;

/**
 * Static companion holder read by MainActivity.COMPANION; it carries no values.
 */
public final class MainActivityCompanion {
}
