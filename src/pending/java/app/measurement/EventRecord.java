/*
 * Immutable snapshot of an event's name, origin, params bundle and timestamp, with conversions to
 * and from Event and a readable string form.
 */
package app.measurement;

import android.os.Bundle;

public final class EventRecord {
    public final String name;
    public final String origin;
    public final Bundle params;
    public final long timestamp;

    /**
     * Argument order is timestamp, params, name, origin, and it differs from the field order;
     * fromEvent relies on it.
     */
    public EventRecord(long timestamp, Bundle params, String name, String origin) {
        this.name = name;
        this.origin = origin;
        this.params = params;
        this.timestamp = timestamp;
    }

    public static EventRecord fromEvent(Event event) {
        Bundle bundle = event.params.toBundle();
        long timestamp = event.timestamp;
        String origin = event.origin;
        return new EventRecord(timestamp, bundle, event.name, origin);
    }

    public final Event toEvent() {
        Bundle bundle = params;
        // The returned Event wraps its own shallow Bundle copy, so key changes made through it
        // leave this record's bundle untouched.
        Bundle bundleCopy = new Bundle(bundle);
        EventParams eventParams = new EventParams(bundleCopy);
        String name = this.name;
        long timestamp = this.timestamp;
        String origin = this.origin;
        return new Event(name, eventParams, origin, timestamp);
    }

    @Override
    public final String toString() {
        String paramsText = params.toString();
        return "origin=" + origin + ",name=" + name + ",params=" + paramsText;
    }
}
