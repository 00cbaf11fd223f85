/*
 * Starts a one-event usage report through a client built once in the constructor, gated by a time
 * stored in lastSentTime. getInstance lazily creates one shared reporter from an AppContext.
 * sendReport wraps a single event in a one-element batch and hands the send result to a
 * BatchCallback, which gets this reporter and the time read for that call.
 */
package app.measurement;

import android.content.Context;
import android.os.SystemClock;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public final class ApiUsageReporter {

    /**
     * -1 means no time recorded yet, which always lets the first call through the gate.
     */
    public final AtomicLong lastSentTime = new AtomicLong(-1);
    public static ApiUsageReporter instance = null;

    public final b6.c_2 apiClient;
    public final AppContext config;

    public ApiUsageReporter(Context aContext, AppContext aConfig) {
        Z5.p_2 name = new Z5.p_2("measurement:api");
        apiClient = new b6.c_2(aContext, b6.c_2.j, name, com.google.android.gms.common.api.b_2.a_2.c);
        config = aConfig;
    }

    public static ApiUsageReporter getInstance(AppContext aConfig) {
        if (instance == null) {
            instance = new ApiUsageReporter(aConfig.context, aConfig);
        }
        return instance;
    }

    public final synchronized void sendReport(int apiMethodId, int resultCode, long requestSizeBytes, long responseSizeBytes) {
        config.clock.getClass();
        // Elapsed realtime is monotonic, so wall-clock changes don't affect the gate. For example,
        // last 3,100,000 and now 4,900,000 gives 1,800,000, which is not strictly greater, so
        // nothing is sent; 4,900,001 would send.
        long currentTime = SystemClock.elapsedRealtime();
        // Send at most one report every 30 minutes
        if (lastSentTime.get() == -1 || currentTime - lastSentTime.get() > 1800000) {
            b6.c_2 client = apiClient;
            Z5.j_2 event = new Z5.j_2(36301, apiMethodId, 0, requestSizeBytes, responseSizeBytes, null, null, 0, resultCode);
            List apiEvents = Arrays.asList(new Z5.j_2[]{event});
            Z5.o_2 batchRequest = new Z5.o_2(apiEvents, 0);
            // The callback gets this reporter and currentTime; this method itself only reads
            // lastSentTime and never writes it.
            BatchCallback callback = new BatchCallback(this, currentTime);
            client
                .c(batchRequest)
                .f(callback);
        }
    }

}
