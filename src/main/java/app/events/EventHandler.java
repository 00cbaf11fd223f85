/*
 * Contract for receivers of Firebase events: each call to handle delivers one Event.
 */
package app.events;

import com.google.firebase.events.Event;

public interface EventHandler {
    void handle(Event event);
}
