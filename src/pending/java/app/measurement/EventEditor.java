/*
 * Sending-side binder proxy for TriggerUrisCallback, bound to the ITriggerUrisCallback interface
 * descriptor passed to its superclass.
 */
package app.measurement;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

import com.google.android.gms.internal.measurement.M_2;

public final class EventEditor extends M_2 implements TriggerUrisCallback {

  public EventEditor(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.measurement.internal.ITriggerUrisCallback");
  }

  @Override
  public final void onTriggerUrisReceived(List list) throws RemoteException {

    Parcel parcel = this.a();
    // The list is written as a typed list, matching createTypedArrayList on the receiving stub.
    parcel.writeTypedList(list);
    this.t2(parcel);
  }
}
