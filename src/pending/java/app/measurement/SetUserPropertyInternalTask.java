/*
 * Runnable that defers a user-property write to the owning Scheduler's setUserPropertyInternal.
 */
package app.measurement;

public final class SetUserPropertyInternalTask implements Runnable {
  public final String origin;
  public final long timestamp;
  public final String name;
  public final Object value;
  public final Scheduler owner;

  public SetUserPropertyInternalTask(Scheduler owner, String origin, String name, Object value, long timestamp) {
    this.origin = origin;
    this.name = name;
    this.value = value;
    this.timestamp = timestamp;
    this.owner = owner;
  }

  @Override
  public final void run() {
    Object value = this.value;
    long timestamp = this.timestamp;
    // Argument order differs from the constructor: timestamp and value come first, then origin and
    // name.
    owner.setUserPropertyInternal(timestamp, value, this.origin, this.name);
  }
}
