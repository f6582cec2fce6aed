// Stand-in for RecyclerView.LayoutParams under its second name (library internal); see xc0.
package unnamed;

public class ItemLayoutParams extends xc0 {

    public ItemLayoutParams(int width, int height) {
        super(width, height);
    }
}
