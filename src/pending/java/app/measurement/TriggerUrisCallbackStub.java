/*
 * Receiving side of TriggerUrisCallback: transaction code 2 unpacks a typed list of
 * TriggerUriEntry objects and passes it to onTriggerUrisReceived, and any other code returns false
 * as unhandled.
 */
package app.measurement;

import android.os.Parcel;

import java.util.ArrayList;

import com.google.android.gms.internal.measurement.N_2;
import com.google.android.gms.internal.measurement.O_2;

public abstract class TriggerUrisCallbackStub extends N_2 implements TriggerUrisCallback {

  public TriggerUrisCallbackStub(String str) {
    super(str);
  }

  @Override
  public final boolean a(int i, Parcel data, Parcel reply) {
    if (i == 2) {
      ArrayList arrayList = data.createTypedArrayList(TriggerUriEntry.CREATOR);
      O_2.c(data);
      ((TriggerUrisCallbackImpl) this).onTriggerUrisReceived(arrayList);
      return true;
    }

    return false;
  }
}
