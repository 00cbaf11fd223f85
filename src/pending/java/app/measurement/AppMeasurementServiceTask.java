/*
 * Runnable that, when run, gets the AppState from the service's e field, readies it, and queues an
 * AppEventTask on that AppState carrying this task's origin, subtype, enabled flag and callback.
 * All fields are final and set once by the constructor.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.g0_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class AppMeasurementServiceTask implements Runnable {
  public final g0_2 callback;
  public final String origin;
  public final String subtype;
  public final boolean enabled;
  public final AppMeasurementDynamiteService service;

  public AppMeasurementServiceTask(AppMeasurementDynamiteService service, g0_2 callback, String origin, String subtype, boolean bool) {
    this.callback = callback;
    this.origin = origin;
    this.subtype = subtype;
    this.enabled =  bool;
    this.service = service;
  }

  @Override
  public final void run() {
    AppState controller = service.e.getAppState();
    controller.beginSession();
    controller.checkInitialized();
    // Metadata is read only after beginSession and checkInitialized have both run, with false as
    // the argument.
    AppMetadata metadata = controller.getAppMetadata(false);
    controller.execute(new AppEventTask(controller, origin, subtype, metadata, enabled, callback));
  }
}
