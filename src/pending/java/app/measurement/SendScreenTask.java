/*
 * Runnable that reports the current screen to the bound ScreenService, or logs an error when no
 * service is bound. A null ScreenInfo is still sent, as timestamp 0 with a null name and class,
 * rather than skipped. finishTask follows only a successful call.
 */
package app.measurement;

import android.os.RemoteException;

public final class SendScreenTask implements Runnable {
  /**
   * May be null; run() handles that case.
   */
  public final ScreenInfo currentScreen;
  public final AppState appState;

  public SendScreenTask(AppState appState, ScreenInfo screenInfo) {
    this.currentScreen = screenInfo;
    this.appState = appState;
  }

  @Override
  public final void run() {
    AppState appState = this.appState;
    ScreenService screenService = appState.screenService;
    AppContext appContext = (AppContext) appState.appContext;
    if (screenService == null) {
      Logger2 logger = appContext.logger;
      AppContext.ensureInitialized(logger);
      logger.errors.log("Failed to send current screen to service");
      return;
    }
    try {
      // The service methods declare no checked exceptions; this keeps the catch below legal.
      if (false) {
        throw (RemoteException) null;
      }
      ScreenInfo currentScreen = this.currentScreen;
      if (currentScreen == null) {
        // The package name comes from the AppContext's Android context on both branches.
        screenService.setCurrentScreen(0L, null, null, appContext.context.getPackageName());
      } else {
        screenService.setCurrentScreen(
            currentScreen.timestamp,
            currentScreen.screenName,
            currentScreen.screenClass,
            appContext.context.getPackageName()
        );
      }
      appState.finishTask();
      return;
    } catch (RemoteException e) {
      Logger2 logger = ((AppContext) appState.appContext).logger;
      AppContext.ensureInitialized(logger);
      logger.errors.log("Failed to send current screen to the service", e);
      return;
    }
  }
}
