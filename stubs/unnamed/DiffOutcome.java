// Stand-in for DiffUtil.DiffResult (library internal): dispatches a computed diff to an adapter.
package unnamed;

public class DiffOutcome {

    /** Every item rebinds, so the whole data set is reported as changed. */
    public void dispatchUpdatesTo(Adapter adapter) {
        adapter.mObservable.notifyChanged();
    }
}
