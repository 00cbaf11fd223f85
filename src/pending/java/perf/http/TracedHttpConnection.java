/*
 * Wraps an HttpURLConnection and mirrors its calls, recording the URL, method, timing, status,
 * content type and length into one shared HttpMetricsBuilder. The two start times use -1 to mean
 * unset, so the first call that needs each one fixes it and later calls reuse it. Body streams
 * come back wrapped in TracedInputStream or TracedOutputStream with the same builder and timer,
 * while non-stream content is measured and completed at once. IOExceptions from the connection are
 * passed to NetworkErrors.reportError and then rethrown unchanged.
 */
package perf.http;

import timing.Timer;
import metrics.HttpMetricsBuilder;
import proto.NetworkRequestMetric;
import app.media.events.NetworkErrors;
import app.perf.PerfLogger;
import com.google.protobuf.q_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public final class TracedHttpConnection {
    /**
     * Shared by all instances; the only use here is to log a response code that getErrorStream
     * could not read.
     */
    public static final PerfLogger logger = PerfLogger.getInstance();
    public final Timer timer;
    public final HttpMetricsBuilder metrics;
    /**
     * -1 means the timer has not been started. It is set once, by recordRequestMethod or connect,
     * whichever runs first.
     */
    public long connectStartTime = -1;
    /**
     * -1 means no request start has been recorded yet. It is set once, by the first call to
     * getResponseCode or getResponseMessage.
     */
    public long requestStartTime = -1;
    public final HttpURLConnection connection;

    public TracedHttpConnection(HttpURLConnection connection, Timer timer, HttpMetricsBuilder metrics) {
        this.connection = connection;
        this.metrics = metrics;
        this.timer = timer;
        // The URL is recorded at construction, before any other call reaches the builder.
        metrics.setUrl(connection.getURL().toString());
    }

    // Starts the timer once and records the request method, falling back to POST or GET.
    public final void recordRequestMethod() {
        // Example: on a new instance connectStartTime is -1, so the timer is reset and its start
        // becomes both connectStartTime and the metric start time. A second call skips this block
        // and only writes the method again.
        long connectStart = this.connectStartTime;
        HttpMetricsBuilder httpMetricsBuilder = this.metrics;
        if (connectStart == -1) {
            Timer timer = this.timer;
            timer.reset();
            long startTime = timer.startTimeMicros;
            this.connectStartTime = startTime;
            httpMetricsBuilder.setStartTimeUs(startTime);
        }
        HttpURLConnection httpURLConnection = this.connection;
        // HttpURLConnection normally reports GET as its default method. The doOutput check covers
        // a null result, mapping connections with output enabled to POST and all others to GET.
        String requestMethod = httpURLConnection.getRequestMethod();
        if (requestMethod != null) {
            httpMetricsBuilder.setHttpMethod(requestMethod);
        } else if (httpURLConnection.getDoOutput()) {
            httpMetricsBuilder.setHttpMethod("POST");
        } else {
            httpMetricsBuilder.setHttpMethod("GET");
        }
    }

    /**
     * Uses the same start-once logic as recordRequestMethod, so whichever of the two runs first
     * sets the start time. Unlike that method, connect does not record the request method.
     */
    public final void connect() throws IOException {
        long connectStart = this.connectStartTime;
        HttpMetricsBuilder httpMetricsBuilder = this.metrics;
        Timer timer = this.timer;
        if (connectStart == -1) {
            timer.reset();
            long startTime = timer.startTimeMicros;
            this.connectStartTime = startTime;
            httpMetricsBuilder.setStartTimeUs(startTime);
        }
        try {
            this.connection.connect();
        } catch (IOException e) {
            NetworkErrors.reportError(timer, httpMetricsBuilder, httpMetricsBuilder);
            throw e;
        }
    }

    @Override
    public final boolean equals(Object other) {
        // equals, hashCode and toString all defer to the wrapped connection.
        return this.connection.equals(other);
    }

    /**
     * Starts timing and records the method first, then reads the response code, so the status is
     * recorded before the content is fetched.
     */
    public final Object getContent() throws IOException {
        Timer timer = this.timer;
        recordRequestMethod();
        HttpURLConnection httpURLConnection = this.connection;
        // This call sits outside the try, so an IOException here reaches the caller without going
        // through NetworkErrors.reportError.
        int responseCode = httpURLConnection.getResponseCode();
        HttpMetricsBuilder httpMetricsBuilder = this.metrics;
        httpMetricsBuilder.setHttpResponseCode(responseCode);
        Object content;
        try {
            content = httpURLConnection.getContent();
        } catch (IOException e) {
            NetworkErrors.reportError(timer, httpMetricsBuilder, httpMetricsBuilder);
            throw e;
        }
        // An InputStream result is returned inside a TracedInputStream sharing this builder and
        // timer, and complete is not called here. Any other content object is treated as finished,
        // so its type, length and response time are set and the metric is completed at once.
        if (content instanceof InputStream) {
            httpMetricsBuilder.setResponseContentType(httpURLConnection.getContentType());
            return new TracedInputStream((InputStream) content, httpMetricsBuilder, timer);
        }
        httpMetricsBuilder.setResponseContentType(httpURLConnection.getContentType());
        httpMetricsBuilder.setResponseContentLength(httpURLConnection.getContentLength());
        httpMetricsBuilder.setResponseTimeUs(timer.getCurrentTimeMicros());
        httpMetricsBuilder.complete();
        return content;
    }

    /**
     * Follows the same flow as getContent, except that HttpURLConnection returns the first of the
     * given classes it can produce, or null if none match.
     */
    public final Object getContentWithTypes(Class[] dtype) throws IOException {
        Timer timer = this.timer;
        recordRequestMethod();
        HttpURLConnection httpURLConnection = this.connection;
        int responseCode = httpURLConnection.getResponseCode();
        HttpMetricsBuilder httpMetricsBuilder = this.metrics;
        httpMetricsBuilder.setHttpResponseCode(responseCode);
        Object content;
        try {
            content = httpURLConnection.getContent(dtype);
        } catch (IOException e) {
            NetworkErrors.reportError(timer, httpMetricsBuilder, httpMetricsBuilder);
            throw e;
        }
        if (content instanceof InputStream) {
            httpMetricsBuilder.setResponseContentType(httpURLConnection.getContentType());
            return new TracedInputStream((InputStream) content, httpMetricsBuilder, timer);
        }
        httpMetricsBuilder.setResponseContentType(httpURLConnection.getContentType());
        httpMetricsBuilder.setResponseContentLength(httpURLConnection.getContentLength());
        httpMetricsBuilder.setResponseTimeUs(timer.getCurrentTimeMicros());
        httpMetricsBuilder.complete();
        return content;
    }

    /**
     * A failure to read the response code is only logged, so this method never throws an
     * IOException. A null error stream, which HttpURLConnection returns when there is no error
     * body, is passed back as null rather than wrapped.
     */
    public final InputStream getErrorStream() {
        Timer timer = this.timer;
        HttpURLConnection httpURLConnection = this.connection;
        HttpMetricsBuilder httpMetricsBuilder = this.metrics;
        recordRequestMethod();
        try {
            httpMetricsBuilder.setHttpResponseCode(httpURLConnection.getResponseCode());
        } catch (IOException e) {
            logger.debug("IOException thrown trying to obtain the response code");
        }
        InputStream errorStream = httpURLConnection.getErrorStream();
        return errorStream != null ? new TracedInputStream(errorStream, httpMetricsBuilder, timer) : errorStream;
    }

    /**
     * The content type is recorded before the stream is opened, so it is set even if
     * getInputStream then fails.
     */
    public final InputStream getInputStream() throws IOException {
        Timer timer = this.timer;
        recordRequestMethod();
        HttpURLConnection httpURLConnection = this.connection;
        int responseCode = httpURLConnection.getResponseCode();
        HttpMetricsBuilder httpMetricsBuilder = this.metrics;
        httpMetricsBuilder.setHttpResponseCode(responseCode);
        httpMetricsBuilder.setResponseContentType(httpURLConnection.getContentType());
        try {
            InputStream inputStream = httpURLConnection.getInputStream();
            return inputStream != null ? new TracedInputStream(inputStream, httpMetricsBuilder, timer) : inputStream;
        } catch (IOException e) {
            NetworkErrors.reportError(timer, httpMetricsBuilder, httpMetricsBuilder);
            throw e;
        }
    }

    /**
     * Neither starts the timer nor records the method; the builder is used here only by the stream
     * wrapper and the error path.
     */
    public final OutputStream getOutputStream() throws IOException {
        Timer timer = this.timer;
        HttpMetricsBuilder httpMetricsBuilder = this.metrics;
        try {
            OutputStream outputStream = this.connection.getOutputStream();
            return outputStream != null ? new TracedOutputStream(outputStream, httpMetricsBuilder, timer) : outputStream;
        } catch (IOException e) {
            NetworkErrors.reportError(timer, httpMetricsBuilder, httpMetricsBuilder);
            throw e;
        }
    }

    /**
     * Example: on a new instance, the first call starts the connect timer through
     * recordRequestMethod, then stores the timer's current time as requestStartTime and writes it
     * into the NetworkRequestMetric. A second call finds requestStartTime already set and only
     * reads the code again.
     */
    public final int getResponseCode() throws IOException {
        recordRequestMethod();
        long requestStart = this.requestStartTime;
        Timer timer = this.timer;
        HttpMetricsBuilder httpMetricsBuilder = this.metrics;
        if (requestStart == -1) {
            long currentTimeMicros = timer.getCurrentTimeMicros();
            this.requestStartTime = currentTimeMicros;
            // The request start time is written straight into the NetworkRequestMetric held by the
            // builder's builder field.
            q_2.a_2 metricBuilder = httpMetricsBuilder.builder;
            metricBuilder.r();
            NetworkRequestMetric.setRequestStartTimeUs((NetworkRequestMetric) metricBuilder.x, currentTimeMicros);
        }
        try {
            int responseCode = this.connection.getResponseCode();
            httpMetricsBuilder.setHttpResponseCode(responseCode);
            return responseCode;
        } catch (IOException e) {
            NetworkErrors.reportError(timer, httpMetricsBuilder, httpMetricsBuilder);
            throw e;
        }
    }

    /**
     * Shares the request-start logic of getResponseCode, and also reads the response code again so
     * the status is recorded alongside the message.
     */
    public final String getResponseMessage() throws IOException {
        HttpURLConnection httpURLConnection = this.connection;
        recordRequestMethod();
        long requestStart = this.requestStartTime;
        Timer timer = this.timer;
        HttpMetricsBuilder httpMetricsBuilder = this.metrics;
        if (requestStart == -1) {
            long currentTimeMicros = timer.getCurrentTimeMicros();
            this.requestStartTime = currentTimeMicros;
            q_2.a_2 metricBuilder = httpMetricsBuilder.builder;
            metricBuilder.r();
            NetworkRequestMetric.setRequestStartTimeUs((NetworkRequestMetric) metricBuilder.x, currentTimeMicros);
        }
        try {
            String responseMessage = httpURLConnection.getResponseMessage();
            httpMetricsBuilder.setHttpResponseCode(httpURLConnection.getResponseCode());
            return responseMessage;
        } catch (IOException e) {
            NetworkErrors.reportError(timer, httpMetricsBuilder, httpMetricsBuilder);
            throw e;
        }
    }

    @Override
    public final int hashCode() {
        return this.connection.hashCode();
    }

    @Override
    public final String toString() {
        return this.connection.toString();
    }
}
