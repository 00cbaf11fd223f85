/*
 * Pending task that, when run, logs a warning that tasks have stayed queued for a long time, using
 * the logger of the AppState's AppContext.
 */
package app.measurement;

public final class LongQueueWarningTask extends PaddingLambda {
  public final AppState appState;

  public LongQueueWarningTask(AppState appState, AppContext appContext) {
    super(appContext);
    this.appState = appState;
  }

  @Override
  public final void runPending() {
    Logger2 logger = ((AppContext) this.appState.appContext).logger;
    AppContext.ensureInitialized(logger);
    logger.warnings.log("Tasks have been queued for a long time");
  }
}
