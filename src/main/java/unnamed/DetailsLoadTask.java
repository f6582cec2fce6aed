/*
 * Carries one HomeScreen.reload's movie and series lists, scope and request number to a worker
 * thread, where run hands them all to HomeScreen.computeHome.
 */
package unnamed;

import java.util.List;

/**
 * Worker-thread part of HomeScreen.reload: computes the home rows.
 */
public final class DetailsLoadTask implements Runnable {
    public final HomeScreen controller;
    public final List<ContentItem> movies, series;
    public final ScopeFilter scope;
    /**
     * The request number this reload was issued with, passed unchanged to computeHome.
     */
    public final int expectedRequest;

    public DetailsLoadTask(HomeScreen controller, List<ContentItem> movies, List<ContentItem> series, ScopeFilter scope, int expectedRequest) {
        this.controller = controller;
        this.movies = movies;
        this.series = series;
        this.scope = scope;
        this.expectedRequest = expectedRequest;
    }

    @Override
    public void run() {
        HomeScreen.computeHome(controller, movies, series, scope, expectedRequest);
    }
}
