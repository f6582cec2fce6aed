// Stand-in for androidx.collection's indexed map access (library internal): entries reached by index.
package unnamed;

public abstract class IndexedMapView {
    public int count;

    public abstract Object keyAt(int index);

    public abstract Object valueAt(int index);

    public abstract void removeAt(int index);
}
