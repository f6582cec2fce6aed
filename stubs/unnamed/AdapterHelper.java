// Stand-in for RecyclerView's AdapterHelper (library internal): the queue of pending adapter updates.
package unnamed;

import java.util.ArrayList;

public final class AdapterHelper {
    public final ArrayList<UpdateOp> mPendingUpdates = new ArrayList<>();
    public int mExistingUpdateTypes;

    /** cmd: 1 add, 2 remove, 4 change, 8 move. */
    public Object obtainUpdateOp(int cmd, int positionStart, int itemCount, Object payload) {
        return new UpdateOp(cmd);
    }

    public boolean hasPendingUpdates() {
        return !mPendingUpdates.isEmpty();
    }

    /** Only the command is kept: every update rebinds the whole list. */
    public static final class UpdateOp {
        public final int cmd;

        UpdateOp(int cmd) {
            this.cmd = cmd;
        }
    }
}
