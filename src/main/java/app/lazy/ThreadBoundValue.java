package app.lazy;

/**
 * Records the thread that created the value, so later reads can compare against it.
 */
public final class ThreadBoundValue<T> {
    public final Thread owner;
    public final T value;

    public ThreadBoundValue(T obj) {
        this.value = obj;
        this.owner = Thread.currentThread();
    }
}
