// Stand-in for media3 FlagSet.Builder (library internal): collects int flags.
package unnamed;

import android.util.SparseBooleanArray;

public class Pool {
    public final SparseBooleanArray flags = new SparseBooleanArray();

    public Pool(int initialFlag) {
        add(initialFlag);
    }

    public Pool add(int flag) {
        flags.append(flag, true);
        return this;
    }
}
