package com.kochava.tracker;

import android.content.Context;

/**
 * A stand-in for the Kochava SDK's Tracker (com.kochava.tracker, not served here) that keeps the
 * members the app calls: the one shared tracker, started once with the app's GUID. No
 * measurement server exists here, so starting only records the GUID.
 */
public final class Tracker {
    private static final Tracker INSTANCE = new Tracker();

    private volatile String appGuid;

    private Tracker() {
    }

    public static Tracker getInstance() {
        return INSTANCE;
    }

    public void startWithAppGuid(Context context, String appGuid) {
        this.appGuid = appGuid;
    }
}
