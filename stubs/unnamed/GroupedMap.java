// Stand-in for Guava's AbstractMapBasedMultimap (library internal): a type only.
package unnamed;

public class GroupedMap {
}
