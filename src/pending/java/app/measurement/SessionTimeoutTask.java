/*
 * Runnable that writes a session timeout duration, in milliseconds, into the persisted settings
 * and logs the new value at debug level.
 */
package app.measurement;

public final class SessionTimeoutTask implements Runnable {
   public final long durationMs;
   public final Scheduler owner;

   public SessionTimeoutTask(Scheduler owner, long durationMs) {
      this.durationMs = durationMs;
      this.owner = owner;
   }

   @Override
   public final void run() {
      AppContext app = (AppContext)this.owner.host;
      PersistedSettings settings = app.settings;
      // The settings must be loaded before their sessionTimeout field is used, so checkLoaded runs
      // first.
      AppContext.checkLoaded(settings);
      LongSetting sessionTimeout = settings.sessionTimeout;
      long durationMs = this.durationMs;
      sessionTimeout.set(durationMs);
      Logger2 logger = app.logger;
      AppContext.checkInitialized(logger);
      logger.debug.logArg("Session timeout duration set", durationMs);
   }
}
