/*
 * Immutable name paired with the SystemClock.elapsedRealtime reading taken at construction, a
 * value unaffected by wall-clock changes.
 */
package app.measurement;

import android.os.SystemClock;

public final class TimestampedEvent {

  public TimestampedEvent(MeasurementContext context, String name) {
    this.name = name;
    context.clock();
    elapsedRealtime = SystemClock.elapsedRealtime();
  }
  public final long elapsedRealtime;
  public final String name;
}
