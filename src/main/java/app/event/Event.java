/*
 * Holds no state, and toString always reports null for both type and payload.
 */
package app.event;

public final class Event<T> {
    @Override
    public String toString() {
        return "Event{type: " + ((Object) null) + ", payload: " + ((Object) null) + '}';
    }
}
