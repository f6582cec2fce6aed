// Stand-in for RecyclerView's AdapterHelper (library internal): the queue of pending adapter updates.
package unnamed;

import java.util.ArrayList;

public final class AdapterHelper {
    public final ArrayList<UpdateOp> mPendingUpdates = new ArrayList<>();
    public int mExistingUpdateTypes;

    /** cmd: 1 add, 2 remove, 4 change, 8 move. */
    public Object obtainUpdateOp(int cmd, int positionStart, int itemCount, Object payload) {
        return new UpdateOp(cmd, positionStart, itemCount, payload);
    }

    public boolean hasPendingUpdates() {
        return !mPendingUpdates.isEmpty();
    }

    public static final class UpdateOp {
        public final int cmd;
        public final int positionStart;
        public final int itemCount;
        public final Object payload;

        UpdateOp(int cmd, int positionStart, int itemCount, Object payload) {
            this.cmd = cmd;
            this.positionStart = positionStart;
            this.itemCount = itemCount;
            this.payload = payload;
        }
    }
}
