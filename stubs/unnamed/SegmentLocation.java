// Stand-in for media3 DASH RangedUri (library internal): a type only.
package unnamed;

public class SegmentLocation {
}
