/*
 * Runnable that builds an event with origin "auto" from the stored subtype and bundle, stamps it
 * with the current wall-clock time, and dispatches it under the stored event code through the
 * MeasurementContext held by the ContextHolder.
 */
package app.measurement;

import android.os.Bundle;

import holder.ContextHolder;
import validation.Checks;

public final class LogAutoEventTask implements Runnable {
  public final String eventcode;
  public final String subtype;
  public final Bundle data;
  public final ContextHolder measurement;

  public LogAutoEventTask(ContextHolder measurement, String eventcode, String subtype, Bundle bundle) {
    this.eventcode = eventcode;
    this.subtype = subtype;
    this.data = bundle;
    this.measurement = measurement;
  }

  @Override
  public final void run() {
    MeasurementContext context = (MeasurementContext) measurement.context;
    AppEligibility eligibility = context.getEligibility();
    context.clock();
    // clock() is called but its result is unused; the time comes straight from
    // System.currentTimeMillis.
    long currentTimeMillis = System.currentTimeMillis();
    Event event = eligibility.createEvent(subtype, data, "auto", currentTimeMillis, false);
    Checks.requireNonNull(event);
    context.dispatchEvent(eventcode, event);
  }
}
