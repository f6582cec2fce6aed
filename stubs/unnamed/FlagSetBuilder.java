// Stand-in for media3 FlagSet.Builder (library internal): collects int flags.
package unnamed;

import android.util.SparseBooleanArray;

public class FlagSetBuilder {
    public final SparseBooleanArray flags = new SparseBooleanArray();

    public FlagSetBuilder(int initialFlag) {
        add(initialFlag);
    }

    public FlagSetBuilder add(int flag) {
        flags.append(flag, true);
        return this;
    }
}
