/*
 * Runnable that reads the app's eligibility state. When the state equals 1, it cancels any
 * existing trigger and registers a new one on a separate thread; otherwise it logs a warning.
 */
package app.measurement;

public final class TriggerRunnable implements Runnable {
    public final AppContext measurement;

    public TriggerRunnable(AppContext measurement) {
        this.measurement = measurement;
    }

    @Override
    public final void run() {
        AppContext measurement = this.measurement;
        AppEligibility eligibility = measurement.eligibility;
        AppContext.checkInitialized(eligibility);
        eligibility.ensureInitialized();
        long eligibilityState = eligibility.getEligibilityState();
        if (eligibilityState == 1) {
            Scheduler scheduler = measurement.scheduler;
            AppContext.checkActive(scheduler);
            scheduler.ensureInitialized();
            TriggerHolder triggerHolder = scheduler.triggerHolder;
            // A null holder means there is nothing to cancel. An existing trigger is cancelled
            // before the new registration starts.
            if (triggerHolder != null) triggerHolder.cancel();
            AppContext.checkActive(scheduler);
            // Trigger registration runs off the calling thread
            new Thread(() -> scheduler.registerTrigger()).start();
        } else {
            // Any state other than 1 only logs; no trigger is cancelled or registered.
            Logger2 logger = measurement.logger;
            AppContext.checkAvailable(logger);
            logger.warning.log("registerTrigger called but app not eligible");
        }
    }
}
