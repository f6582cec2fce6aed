// Stand-in for media3 analytics media info (library internal): a type only.
package unnamed;

public class MediaInfo {
}
