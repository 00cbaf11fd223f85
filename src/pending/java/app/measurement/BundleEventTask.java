/*
 * Runnable that asks the bound ScreenService to turn an event into bytes through performAction,
 * then hands the outcome, possibly null, to the caller's g0_2 callback through the AppContext's
 * event-eligibility helper. A missing service or a RemoteException is logged as an error instead
 * of propagating.
 */
package app.measurement;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.g0_2;

public final class BundleEventTask implements Runnable {

  public final Event event;
  public final String name;
  public final g0_2 responseCallback;
  public final AppState appState;

  public BundleEventTask(AppState controller, Event event, String name, g0_2 responseCallback) {
    this.event = event;
    this.name = name;
    this.responseCallback = responseCallback;
    this.appState = controller;
  }

  @Override
  public final void run() {
    g0_2 responseCallback = this.responseCallback;
    AppState appState = this.appState;
    AppContext appContext = (AppContext) appState.appContext;

    // Stays null unless performAction returns, so the callback gets null when no service is bound
    // or the call throws.
    byte[] bundle = null;
    try {
      // The service methods declare no checked exceptions; this keeps the catch below legal.
      if (false) {
        throw (RemoteException) null;
      }
      ScreenService screenService = appState.screenService;
      if (screenService != null) {
        Event event = this.event;
        bundle = screenService.performAction(name, event);
        // finishTask runs only after a successful performAction, not on the discard or failure
        // paths.
        appState.finishTask();
      } else {
        Logger2 logger = appContext.logger;
        AppContext.ensureInitialized(logger);
        logger.errors.log("Discarding data. Failed to send event to service to bundle");
      }
    } catch (RemoteException e) {
      Logger2 logger = appContext.logger;
      AppContext.ensureInitialized(logger);
      logger.errors.log("Failed to send event to the service to bundle", e);
    } finally {
      // Delivery sits in finally so the waiting callback is answered whether the call succeeded,
      // was skipped or threw.
      AppEligibility eligibility = appContext.eventEligibility;
      AppContext.ensureInitialized(eligibility);
      eligibility.deliverBundle(responseCallback, bundle);
    }
  }
}
