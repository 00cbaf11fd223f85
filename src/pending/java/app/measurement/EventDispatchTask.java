/*
 * Runnable that hands one captured event and app id to the dispatcher's event processor, making
 * sure the processor is initialized before dispatching.
 */
package app.measurement;

public final class EventDispatchTask implements Runnable {
    public final Event event;
    public final String appId;
    public final Dispatcher processor;

    public EventDispatchTask(Dispatcher processor, Event event, String appId) {
        this.event = event;
        this.appId = appId;
        this.processor = processor;
    }

    @Override
    public final void run() {
        Dispatcher eventQueue = this.processor;
        EventProcessor eventManager = eventQueue.context;
        // Initialization runs first so the processor is ready when dispatchEvent is called.
        eventManager.ensureInitialized();
        Event eventMsg = this.event;
        String packageName = this.appId;
        eventManager.dispatchEvent(packageName, eventMsg);
    }
}
