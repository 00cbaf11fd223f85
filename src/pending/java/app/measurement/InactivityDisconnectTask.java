/*
 * Task body that, on the worker thread, logs inactivity and disconnects the connection from the
 * service if it is still connected.
 */
package app.measurement;

public final class InactivityDisconnectTask extends PaddingLambda {
   public final AppState connection;

   public InactivityDisconnectTask(AppState connection, AppContext app) {
      super(app);
      this.connection = connection;
   }

   @Override
   public final void execute() {
      AppState connection = this.connection;
      connection.checkOnWorkerThread();
      // An already disconnected connection makes this a no-op.
      if (connection.isConnected()) {
         Logger2 logger = ((AppContext)connection.host).logger;
         AppContext.checkInitialized(logger);
         logger.verbose.log("Inactivity, disconnecting from the service");
         connection.disconnect();
      }
   }
}
