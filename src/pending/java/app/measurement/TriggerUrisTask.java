/*
 * Runnable that calls ensureRunning on the dispatcher's MeasurementContext, asks it for the
 * trigger URIs matching the stored bundle and AppMetadata, and returns them through the callback.
 * A RemoteException from the callback is logged with the stored tag, and nothing else is caught.
 */
package app.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.List;

public final class TriggerUrisTask implements Runnable {

  public final Bundle params;

  public final AppMetadata appMetadata;

  public final TriggerUrisCallback callback;

  public final Dispatcher dispatcher;

  public final String tag;

  public TriggerUrisTask(Dispatcher dispatcher, AppMetadata appMetadata, Bundle bundle, TriggerUrisCallback triggerUrisCallback, String str) {
    this.dispatcher = dispatcher;
    this.appMetadata = appMetadata;
    this.params = bundle;
    this.callback = triggerUrisCallback;
    this.tag = str;
  }

  @Override
  public final void run() {
    TriggerUrisCallback triggerUrisCallback = this.callback;
    Dispatcher dispatcher = this.dispatcher;

    MeasurementContext measurement = dispatcher.measurement;
    measurement.ensureRunning();
    // Only the callback call sits inside the try, so a failure while gathering URIs propagates out
    // of run().
    List triggerUris = measurement.getTriggerUris(this.params, this.appMetadata);
    try {
      triggerUrisCallback.onTriggerUrisReceived(triggerUris);
      return;
    } catch (RemoteException e) {
      dispatcher.measurement.logger().errors.log(this.tag, e, "Failed to return trigger URIs for app");
    }
  }

}
