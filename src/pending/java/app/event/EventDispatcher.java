package app.event;

import java.util.concurrent.Executor;

import app.event.b_2;
import x8.u_2;

/**
 * Sends event messages directly or routes a handler onto a given executor.
 */
public interface EventDispatcher {
    void dispatch(u_2 eventMessage);

    void dispatchOn(Executor executor, b_2 eventHandler);
}
