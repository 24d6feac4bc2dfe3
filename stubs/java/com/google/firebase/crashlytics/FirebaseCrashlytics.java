package com.google.firebase.crashlytics;

/**
 * A stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, not served
 * here) that keeps the members the app calls and sends nothing anywhere: collection stays off
 * unless enabled, and log lines, exceptions and custom keys are dropped.
 */
public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private boolean collectionEnabled;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void log(String message) {
    }

    public void recordException(Throwable throwable) {
    }

    public void setCustomKey(String key, String value) {
    }
}
