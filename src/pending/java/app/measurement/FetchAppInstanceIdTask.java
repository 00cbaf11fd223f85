/*
 * Callable that returns the app instance id for an app only when analytics storage consent is
 * granted by two jobs: the one stored for the app id and one derived from the metadata's region.
 * Otherwise it logs a consent message and returns null.
 */
package app.measurement;

import java.util.concurrent.Callable;

import validation.Checks;

public final class FetchAppInstanceIdTask implements Callable {

  public final AppMetadata appMetadata;

  public final MeasurementContext measurement;

  public FetchAppInstanceIdTask(MeasurementContext measurementContext, AppMetadata appMetadata) {
    this.appMetadata = appMetadata;
    this.measurement = measurementContext;
  }

  @Override
  public final Object call() {

    String appId;
    Job job;
    AppMetadata appMetadata;
    MeasurementContext measurement;

    appMetadata = this.appMetadata;
    appId = appMetadata.appId;
    Checks.requireNonNull(appId);
    measurement = this.measurement;

    job = measurement.getJob(appId);
    if (job.isGranted(ConsentType.ANALYTICS_STORAGE)) {
      // Both consent checks must pass; a grant from either one alone still ends in null.
      if (Job.forRegion(100, appMetadata.region).isGranted(ConsentType.ANALYTICS_STORAGE)) {
        return measurement.fetchAppInstanceId(appMetadata).getValue();
      }
    }

    measurement.logger().consent.log("Analytics storage consent denied. Returning null app instance id");
    return null;
  }
}
