package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Because listeners is a CopyOnWriteArrayList, iteration works on a snapshot and tolerates
 * concurrent changes without locking.
 */
public final class EventDispatcher {
    public static final ProviderFactory DEFAULT_FACTORY = new ProviderFactory();
    public int count;
    public final ProviderFactory factory;
    public final CopyOnWriteArrayList listeners;
    public final Loader lowerProvider;
    public List items = Collections.EMPTY_LIST;
    public ArrayList pending;
    public final Loader upperProvider;

    public EventDispatcher(Loader loader, Loader loader2) {
        this.listeners = new CopyOnWriteArrayList<>();
        this.upperProvider = loader;
        this.lowerProvider = loader2;
        this.factory = DEFAULT_FACTORY;
    }

    public final void dispatch(ImageAvailableTask imageAvailableTask) {
        for (ListenerEntry listenerEntry : (CopyOnWriteArrayList<ListenerEntry>) this.listeners) {
            ListenerCallback listener = listenerEntry.listener;
        }
        // The task runs on the caller's thread, after the listener loop.
        imageAvailableTask.run();
    }
}
