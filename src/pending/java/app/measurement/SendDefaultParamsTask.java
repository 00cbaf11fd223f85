/*
 * Runnable that pushes default event parameters to the bound ScreenService, and only logs an error
 * when no service is bound. When the sendDefaultParamsWithEventParams flag is on, it hands the
 * EventParams to AppState.sendEventParams, or null if skipParams is set, and never uses the
 * Bundle. When the flag is off, it sends the Bundle through setEventParameters, calls finishTask
 * on success and logs a RemoteException instead.
 */
package app.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public final class SendDefaultParamsTask implements Runnable {

  public final AppMetadata appMetadata;

  public final EventParams eventParams;

  /**
   * Sent only on the path where the flag is off.
   */
  public final Bundle defaultEventParams;

  public final AppState controller;

  public final boolean skipParams;

  public SendDefaultParamsTask(AppState controller, AppMetadata appMetadata, boolean skipParams, EventParams eventParams, Bundle bundle) {
    this.appMetadata = appMetadata;
    this.skipParams = skipParams;
    this.eventParams = eventParams;
    this.defaultEventParams = bundle;
    this.controller = controller;
  }

  @Override
  public final void run() {
    AppState controller = this.controller;
    ScreenService screenService = controller.screenService;
    AppContext appContext = (AppContext) controller.appContext;
    if (screenService == null) {
      Logger2 logger = appContext.logger;
      AppContext.ensureInitialized(logger);
      logger.errors.log("Failed to send default event parameters to service");
      return;
    }
    LogoImage config = appContext.config;
    Flag flag = Flags.sendDefaultParamsWithEventParams;
    boolean enabled = config.getBoolean(null, flag);
    AppMetadata appMetadata = this.appMetadata;
    if (enabled) {
      EventParams params;
      // skipParams only matters on this path; the Bundle path ignores it.
      if (skipParams) {
        params = null;
      } else {
        params = eventParams;
      }

      controller.sendEventParams(screenService, params, appMetadata);
      return;
    }
    try {
      // The service methods declare no checked exceptions; this keeps the catch below legal.
      if (false) {
        throw (RemoteException) null;
      }
      screenService.setEventParameters(this.defaultEventParams, appMetadata);
      // finishTask is reached only when setEventParameters returns normally.
      controller.finishTask();
      return;
    } catch (RemoteException e) {
      Logger2 logger = appContext.logger;
      AppContext.ensureInitialized(logger);
      logger.errors.log("Failed to send default event parameters to service", e);
      return;
    }
  }
}
