/*
 * Runnable that, on each run, first calls ensureRunning on the dispatcher's MeasurementContext and
 * then has that context process the stored AppMetadata.
 */
package app.measurement;

public final class ProcessQueueTask implements Runnable {

  public final AppMetadata appMetadata;

  public final Dispatcher dispatcher;

  public ProcessQueueTask(Dispatcher dispatcher, AppMetadata appMetadata) {
    this.dispatcher = dispatcher;
    this.appMetadata = appMetadata;
  }

  @Override
  public final void run() {
    MeasurementContext measurement = dispatcher.measurement;
    measurement.ensureRunning();
    measurement.processAppMetadata(appMetadata);
  }
}
