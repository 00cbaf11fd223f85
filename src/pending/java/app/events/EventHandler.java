package app.events;

import app.events.model.Event;

/**
 * Receives one Event per call; callers decide ordering and threading.
 */
public interface EventHandler {
    void handle(Event event);
}
