/*
 * Runnable that tries to stop the holder's service for a given start id. When that succeeds, it
 * logs completion and releases the wakeful intent through the service.
 */
package app.measurement;

import android.app.Service;
import android.content.Intent;

public final class ServiceStopTask implements Runnable {
    public final Logger2 logger;
    public final ServiceHolder serviceHolder;
    public final int startId;
    public final Intent intent;

    public ServiceStopTask(
            ServiceHolder serviceHolder,
            int startId,
            Logger2 logger,
            Intent intent) {
        this.serviceHolder = serviceHolder;
        this.startId = startId;
        this.logger = logger;
        this.intent = intent;
    }

    @Override
    public final void run() {
        Service service = serviceHolder.service;
        WakefulService wakefulService = (WakefulService) service;
        int startId = this.startId;
        // stopSelfResult returns true only when startId is the most recent start request. The
        // intent is therefore completed only after the last pending request, and later runs with
        // older ids do nothing.
        if (wakefulService.stopSelfResult(startId)) {
            logger.info.log("Local AppMeasurementService processed last upload request. StartId", startId);
            // The completion message goes to the logger of a context created from the service, not
            // to the captured logger.
            AppContext appContext = AppContext.create(service, null, null);
            Logger2 serviceLogger = appContext.logger;
            AppContext.checkAvailable(serviceLogger);
            serviceLogger.info.log("Completed wakeful intent.");
            wakefulService.completeWakefulIntent(intent);
        }
    }
}
