/*
 * Runnable that hands the stored app metadata to the connection's service through startCollection,
 * then lets the connection run its after-call step. With no service bound it only logs a failure,
 * and a RemoteException from the call is logged along with the exception instead of being thrown.
 */
package app.measurement;

import android.os.RemoteException;

public final class AppBackgroundNotifier implements Runnable {
   public final AppMetadata appInfo;
   public final AppState connection;

   public AppBackgroundNotifier(AppState connection, AppMetadata appInfo) {
      this.appInfo = appInfo;
      this.connection = connection;
   }

   @Override
   public final void run() {
      AppState connection = this.connection;
      ScreenService service = connection.service;
      AppContext app = (AppContext)connection.host;
      if (service == null) {
         Logger2 logger = app.logger;
         AppContext.checkInitialized(logger);
         logger.failure.log("Failed to send app backgrounded");
      } else {
         try {
            service.startCollection(this.appInfo);
            // Runs only after startCollection returns normally; a RemoteException skips it.
            connection.afterServiceCall();
         } catch (RemoteException e) {
            Logger2 logger = app.logger;
            AppContext.checkInitialized(logger);
            logger.error.logArg("Failed to send app backgrounded to the service", e);
         }
      }
   }
}
