// Stand-in for LinearLayoutManager.SavedState under its obfuscated name (library internal); h = mAnchorPosition.
package unnamed;

public class lx {
    public int h = -1;
}
