// Stand-in for media3 LoadEventInfo's event form (library internal): a type only.
package unnamed;

public class LoadInfo {
}
