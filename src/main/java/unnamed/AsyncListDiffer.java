/*
 * Holds a list-update callback, a differ config, a shared main-thread executor and a set of
 * listener entries; dispatch walks the registered entries and then runs the given task directly on
 * the calling thread.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AsyncListDiffer {
    /**
     * One executor instance is shared by every differ built here.
     */
    public static final MainThreadExecutor MAIN_THREAD_EXECUTOR = new MainThreadExecutor();
    public int count;
    public final MainThreadExecutor mainThreadExecutor;
    public final CopyOnWriteArrayList listeners;
    public final AsyncDifferConfig config;
    /**
     * Starts as the shared immutable empty list rather than null.
     */
    public List items = Collections.EMPTY_LIST;
    public ArrayList pending;
    public final ListUpdateCallback updateCallback;

    public AsyncListDiffer(ListUpdateCallback updateCallback, AsyncDifferConfig config) {
        this.listeners = new CopyOnWriteArrayList<>();
        this.updateCallback = updateCallback;
        this.config = config;
        this.mainThreadExecutor = MAIN_THREAD_EXECUTOR;
    }

    public final void dispatch(ImageAvailableTask imageAvailableTask) {
        for (ListenerEntry listenerEntry : (CopyOnWriteArrayList<ListenerEntry>) this.listeners) {
            ListenerCallback listener = listenerEntry.listener;
        }
        imageAvailableTask.run();
    }
}
