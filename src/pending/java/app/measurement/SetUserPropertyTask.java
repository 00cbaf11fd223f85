/*
 * Runnable that forwards a user-property request, with its parameter bundle, timestamp and three
 * flags, unchanged to the owning Scheduler's setUserProperty.
 */
package app.measurement;

import android.os.Bundle;

public final class SetUserPropertyTask implements Runnable {
  public final boolean flagA;
  public final boolean flagB;
  public final boolean flagC;
  public final String name;
  public final Bundle params;
  public final Scheduler owner;
  public final String value;
  public final long timestamp;

  public SetUserPropertyTask(Scheduler owner, String name, String value, long timestamp, Bundle params, boolean flagA, boolean flagB, boolean flagC) {
    this.name = name;
    this.value = value;
    this.timestamp = timestamp;
    this.params = params;
    this.flagA = flagA;
    this.flagB = flagB;
    this.flagC = flagC;
    this.owner = owner;
  }

  @Override
  public final void run() {
    String name = this.name;
    Bundle params = this.params;
    boolean flagA = this.flagA;
    boolean flagB = this.flagB;
    // Arguments go out in the constructor's order, so flagA, flagB and flagC must keep their
    // positions if either signature changes.
    owner.setUserProperty(name, value,  timestamp,  params, flagA, flagB,flagC);
  }
}
