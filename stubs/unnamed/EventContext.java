// Stand-in for media3 AnalyticsListener.EventTime (library internal): a type only.
package unnamed;

public class EventContext {
}
