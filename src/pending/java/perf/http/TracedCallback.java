/*
 * Wraps a NetworkCallback so that the outcome of a network call is recorded into an
 * HttpMetricsBuilder before the wrapped callback sees it. The start time comes from whoever
 * creates the wrapper, and the timer supplies the current time at completion. On failure the URL,
 * method and start time are set and the error is reported. On success the response is handed to
 * FirebasePerfOkHttpClient.a, then passed on.
 */
package perf.http;

import metrics.HttpMetricsBuilder;
import config.MetricsConfig;
import timing.Timer;
import app.media.events.NetworkErrors;
import app.network2.NetworkCall;
import app.network2.NetworkCallback;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.o_2;

public final class TracedCallback implements NetworkCallback {
    public final NetworkCallback callback;
    public final HttpMetricsBuilder metrics;
    public final long startTime;
    public final Timer timer;

    public TracedCallback(NetworkCallback networkCallback, MetricsConfig metricsConfig, Timer timer, long startTime) {
        this.callback = networkCallback;
        // Each wrapper creates its own builder from the config, so metrics from different wrappers
        // never share a builder.
        this.metrics = new HttpMetricsBuilder(metricsConfig);
        this.startTime = startTime;
        this.timer = timer;
    }

    @Override
    public final void onFailure(NetworkCall networkCall, IOException exception) {
        Request request = networkCall.request();
        HttpMetricsBuilder httpMetricsBuilder = this.metrics;
        // The request, its HttpUrl and its method are each null-checked, so a failed call with
        // partial request data still records whichever fields exist.
        if (request != null) {
            HttpUrl httpUrl = request.a;
            if (httpUrl != null) {
                httpMetricsBuilder.setUrl(httpUrl.i().toString());
            }
            String method = request.b;
            if (method != null) {
                httpMetricsBuilder.setHttpMethod(method);
            }
        }
        // The start time is set on both paths, here directly and on success as an argument to
        // FirebasePerfOkHttpClient.a.
        httpMetricsBuilder.setStartTimeUs(this.startTime);
        NetworkErrors.reportError(this.timer, httpMetricsBuilder, httpMetricsBuilder);
        // Recording and reporting finish before delegation, so they have already happened even if
        // the wrapped callback throws.
        this.callback.onFailure(networkCall, exception);
    }

    @Override
    public final void onResponse(NetworkCall networkCall, o_2 response) {
        // Passes the response, the builder, the stored start time and the timer's current time to
        // FirebasePerfOkHttpClient.a, then forwards the same response object to the wrapped
        // callback.
        FirebasePerfOkHttpClient.a(response, this.metrics, this.startTime, this.timer.getCurrentTimeMicros());
        this.callback.onResponse(networkCall, response);
    }
}
