/*
 * Wraps an Apache HttpClient ResponseHandler to record metrics before the wrapped handler
 * processes the response. The response time, status code, content length and content type go into
 * the builder, and the metric is completed first.
 */
package perf.http;

import timing.Timer;
import metrics.HttpMetricsBuilder;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

public final class TracedResponseHandler<T> implements ResponseHandler<T> {
    public final ResponseHandler<? extends T> delegate;
    public final HttpMetricsBuilder metrics;
    public final Timer timer;

    public TracedResponseHandler(ResponseHandler<? extends T> responseHandler, Timer timer, HttpMetricsBuilder httpMetricsBuilder) {
        this.delegate = responseHandler;
        this.timer = timer;
        this.metrics = httpMetricsBuilder;
    }

    @Override
    public final T handleResponse(HttpResponse res) throws IOException {
        HttpMetricsBuilder httpMetricsBuilder = this.metrics;
        // The response time is taken on entry, before the delegate runs, so it does not include
        // the delegate's own processing.
        httpMetricsBuilder.setResponseTimeUs(this.timer.getCurrentTimeMicros());
        httpMetricsBuilder.setHttpResponseCode(res.getStatusLine().getStatusCode());
        // Length and type come from the ResponseHeaders helpers and are skipped when a helper
        // returns null, so the metric still completes without them.
        Long contentLength = ResponseHeaders.getContentLength(res);
        if (contentLength != null) {
            httpMetricsBuilder.setResponseContentLength(contentLength);
        }
        String contentType = ResponseHeaders.getContentType(res);
        if (contentType != null) {
            httpMetricsBuilder.setResponseContentType(contentType);
        }
        // complete runs before delegation, so the metric is finished even if the delegate throws;
        // the delegate's result is returned unchanged.
        httpMetricsBuilder.complete();
        return this.delegate.handleResponse(res);
    }
}
