package com.turboflix.tv;

import unnamed.IptvSession;

/**
 * Loads one catalogue kind on its own thread; a failure is kept in error for the caller to retry.
 */
public class CatalogLoader implements Runnable {
    public final IptvSession session;
    public final String kind;
    public final boolean force;
    public long maxAge;
    public Thread thread;
    public volatile Throwable error;

    public CatalogLoader(IptvSession session, String kind, boolean force) {
        this.session = session;
        this.kind = kind;
        this.force = force;
    }

    @Override
    public void run() {
        try {
            session.loadKind(maxAge, kind, force);
        } catch (Throwable t) {
            error = t;
        }
    }
}
