/*
 * Accumulates trigger events into one batch with three limits: same hour bucket as the first
 * trigger, summed b() weight below maxBatchWeight, and count below maxBatchCount. Both lists are
 * created lazily and are not cleared here.
 */
package app.measurement;

import java.util.ArrayList;

import com.google.android.gms.internal.measurement.c2_2;
import com.google.android.gms.internal.measurement.n2_2;

public final class TriggerThrottle {
  public n2_2 filter;
  public final MeasurementContext owner;
  public ArrayList timestamps;
  public ArrayList triggers;
  public long totalWeight;

  public TriggerThrottle(MeasurementContext measurementContext) {
    this.owner = measurementContext;
  }

  public final boolean addTrigger(long timestamp, c2_2 triggerEvent) {

    if (this.triggers == null) {
      this.triggers = new ArrayList();
    }

    if (this.timestamps == null) {
      this.timestamps = new ArrayList();
    }

    // Only triggers from the same hour as the first one are batched together.
    if (this.triggers.isEmpty() || ((c2_2) this.triggers.get(0)).v() / 1000L / 60L / 60L
        == triggerEvent.v() / 1000L / 60L / 60L) {
      long weight = this.totalWeight + triggerEvent.b();
      MeasurementContext owner = this.owner;
      if (owner.getConfig().getBoolean(null, Flags.alwaysAcceptFirstTrigger)) {
        if (!this.triggers.isEmpty()) {
          owner.getConfig();
          // With the flag on, the first trigger skips this cap. Example: cap 100, total 90, b() 15
          // gives 105, which is refused. A negative cap becomes 0.
          if (weight >= Math.max(0, ((Integer) Flags.maxBatchWeight.get(null)).intValue())) {
            return false;
          }
        }
      } else {
        owner.getConfig();
        if (weight >= Math.max(0, ((Integer) Flags.maxBatchWeight.get(null)).intValue())) {
          return false;
        }
      }

      this.totalWeight = weight;
      this.triggers.add(triggerEvent);
      this.timestamps.add(Long.valueOf(timestamp));
      int size = this.triggers.size();
      owner.getConfig();
      // The count limit is floored at 1. With a limit of 1, the first trigger is stored but false
      // is returned, as for any add that fills the batch.
      if (size < Math.max(1, ((Integer) Flags.maxBatchCount.get(null)).intValue())) {
        return true;
      }
    }
    return false;
  }
}
