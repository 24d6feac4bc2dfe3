package com.kochava.tracker.events;

/**
 * A stand-in for the Kochava SDK's EventType (com.kochava.tracker, not served here): the
 * standard event types the app sends, each with its Kochava event name.
 */
public enum EventType {
    VIEW("View");

    private final String eventName;

    EventType(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
