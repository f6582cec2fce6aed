// Stand-in for LinearLayoutManager.SavedState (library internal): the anchor to restore.
package unnamed;

public class SavedState {
    public int mAnchorPosition = -1;
}
