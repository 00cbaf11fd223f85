/*
 * Declares two operations: dispatching a single event, and dispatchOn, which takes an executor
 * together with a handler.
 */
package app.event;

import java.util.concurrent.Executor;

import app.events.EventHandler;
import com.google.firebase.events.Event;

public interface EventDispatcher {
    void dispatch(Event eventMessage);

    void dispatchOn(Executor executor, EventHandler eventHandler);
}
