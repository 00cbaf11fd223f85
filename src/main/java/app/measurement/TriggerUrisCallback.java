/*
 * Binder callback contract through which a list of trigger URI entries is returned in one call.
 */
package app.measurement;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface TriggerUrisCallback extends IInterface {
  void onTriggerUrisReceived(List list) throws RemoteException;
}
