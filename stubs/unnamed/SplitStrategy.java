// Stand-in for Guava's Splitter (library internal): splits text into parts.
package unnamed;

import java.util.List;

public interface SplitStrategy {
    List split(CharSequence text);
}
