package com.turboflix.tv;

import android.app.Application;

import unnamed.IptvSession;

/**
 * The application: it is the Context for assets, preferences, the database and the keystore, and
 * it holds the one IptvSession, created in onCreate.
 */
public class UltraApp extends Application {
    public IptvSession session;

    @Override
    public void onCreate() {
        super.onCreate();
        session = new IptvSession(this);
    }
}
