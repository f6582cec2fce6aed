package unnamed;

/**
 * Static app configuration holder read by MainActivity.appConfig; it carries no values.
 */
public final class AppConfig {
}
