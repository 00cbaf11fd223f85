package app.measurement;

import android.content.Context;
import android.os.SystemClock;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Sends API usage reports through one shared client, at most one every 30 minutes.
 */
public final class ApiUsageReporter {

    /**
     * -1 means no report has been sent yet, so the first call always sends.
     */
    public final AtomicLong lastSentTime = new AtomicLong(-1);
    public static ApiUsageReporter instance = null;

    public final com.google.android.gms.common.internal.service.zao apiClient;
    public final AppContext config;

    public ApiUsageReporter(Context aContext, AppContext aConfig) {
        com.google.android.gms.common.internal.TelemetryLoggingOptions name = new com.google.android.gms.common.internal.TelemetryLoggingOptions("measurement:api");
        apiClient = new com.google.android.gms.common.internal.service.zao(aContext, name);
        config = aConfig;
    }

    public static ApiUsageReporter getInstance(AppContext aConfig) {
        if (instance == null) {
            instance = new ApiUsageReporter(aConfig.context, aConfig);
        }
        return instance;
    }

    /**
     * Synchronized so two callers can't both pass the time check before one finishes.
     */
    public final synchronized void sendReport(int apiMethodId, int resultCode, long requestSizeBytes, long responseSizeBytes) {
        // Fails with a NullPointerException if clock is null, before any time is read.
        config.clock.getClass();
        long currentTime = SystemClock.elapsedRealtime();
        // Send at most one report every 30 minutes
        if (lastSentTime.get() == -1 || currentTime - lastSentTime.get() > 1800000) {
            com.google.android.gms.common.internal.service.zao client = apiClient;
            com.google.android.gms.common.internal.MethodInvocation event = new com.google.android.gms.common.internal.MethodInvocation(36301, apiMethodId, 0, requestSizeBytes, responseSizeBytes, null, null, 0, resultCode);
            List apiEvents = Arrays.asList(new com.google.android.gms.common.internal.MethodInvocation[]{event});
            com.google.android.gms.common.internal.TelemetryData batchRequest = new com.google.android.gms.common.internal.TelemetryData(apiEvents, 0);
            // The send time is handed to the callback; lastSentTime is not changed in this method.
            BatchCallback callback = new BatchCallback(this, currentTime);
            client
                .log(batchRequest)
                .f(callback);
        }
    }

}
