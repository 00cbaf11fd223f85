/*
 * Pairs a value with the thread that ran its constructor, which is captured once at construction.
 */
package app.lazy;

public final class ThreadBoundValue<T> {
    public final Thread owner;
    public final T value;

    public ThreadBoundValue(T value) {
        this.value = value;
        this.owner = Thread.currentThread();
    }
}
