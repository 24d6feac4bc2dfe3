package com.kochava.tracker.events;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A stand-in for the Kochava SDK's Event (com.kochava.tracker, not served here) that keeps the
 * members the app calls: an event is built by name or type, takes custom values, and send()
 * hands it to nothing (no measurement server exists here); the last event sent stays readable.
 */
public final class Event {
    private static volatile Event lastSent;

    private String name;
    private final Map<String, Object> customValues = new LinkedHashMap<>();

    private Event(String name) {
        this.name = name;
    }

    public static Event buildWithEventName(String eventName) {
        return new Event(eventName);
    }

    public static Event buildWithEventType(EventType eventType) {
        return new Event(eventType.getEventName());
    }

    public Event setName(String name) {
        this.name = name;
        return this;
    }

    public Event setCustomStringValue(String key, String value) {
        customValues.put(key, value);
        return this;
    }

    public Event setCustomBoolValue(String key, boolean value) {
        customValues.put(key, value);
        return this;
    }

    public String getEventName() {
        return name;
    }

    public Map<String, Object> getCustomValues() {
        return customValues;
    }

    public void send() {
        lastSent = this;
    }

    public static Event getLastSent() {
        return lastSent;
    }
}
