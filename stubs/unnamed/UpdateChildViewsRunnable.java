// Stand-in for RecyclerView's mUpdateChildViewsRunnable (library internal): applies pending updates.
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class UpdateChildViewsRunnable implements Runnable {
    private final RecyclerView recyclerView;

    public UpdateChildViewsRunnable(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void run() {
        recyclerView.consumePendingUpdateOperations();
    }
}
