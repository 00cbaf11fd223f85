/*
 * Runnable that stores a new default data-collection flag on the app context and logs when it
 * matches the prior default or when the effective state looks inconsistent. It then has the
 * scheduler apply the setting.
 */
package app.measurement;

public final class DefaultConsentTask implements Runnable {
   public final boolean enabled;
   public final Scheduler owner;

   public DefaultConsentTask(Scheduler owner, boolean enabled) {
      this.enabled = enabled;
      this.owner = owner;
   }

   @Override
   public final void run() {
      Scheduler owner = this.owner;
      AppContext app = (AppContext)owner.host;
      boolean wasEnabled = app.isDataCollectionEnabled();
      Boolean previous = app.dataCollectionDefault;
      boolean hasPrevious;
      // A null default counts as false below. So with no prior default and enabled false, the
      // already-set message is logged.
      if (previous != null) {
         hasPrevious = true;
      } else {
         hasPrevious = false;
      }

      boolean previousValue;
      if (hasPrevious) {
         previousValue = app.dataCollectionDefault;
      } else {
         previousValue = false;
      }

      boolean enabled = this.enabled;
      app.dataCollectionDefault = enabled;
      if (previousValue == enabled) {
         Logger2 logger = app.logger;
         AppContext.checkInitialized(logger);
         logger.verbose.logArg("Default data collection state already set to", enabled);
      }

      // Warns when the effective state did not change from wasEnabled, or when it now disagrees
      // with the stored default. That default is non-null here, because of the assignment above.
      if (app.isDataCollectionEnabled() == wasEnabled
            || app.isDataCollectionEnabled() != (app.dataCollectionDefault != null && app.dataCollectionDefault)) {
         Logger2 logger = app.logger;
         AppContext.checkInitialized(logger);
         logger.warning.logArgs(enabled, wasEnabled, "Default data collection is different than actual status");
      }

      owner.applyDataCollectionSetting();
   }
}
