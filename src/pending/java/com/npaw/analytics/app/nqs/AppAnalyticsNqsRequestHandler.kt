/*
 * Queues analytics session requests and sends them one at a time through CoreAnalytics.pushData
 * from a coroutine on the IO dispatcher. A Timer drives periodic beats, which are pushed directly
 * rather than through the queue. execute builds each request's parameters from the endpoint's list
 * in PARAMS_MAP, lets the will-send listeners edit them, and appends the request to a bounded
 * deque that the consumer loop drains. destroy stops beats, cancels the consumer and enqueues a
 * sentinel so the blocked loop wakes, ends and marks the handler destroyed, with a one-second
 * fallback.
 */
package com.npaw.analytics.app.nqs

import android.os.SystemClock
import com.npaw.analytics.app.WillSendRequestListener
import com.npaw.analytics.utils.Log.analytics
import com.npaw.core.CoreAnalytics
import com.npaw.core.sessions.AppSession
import com.npaw.core.util.Timer
import com.npaw.shared.core.EventConsumer
import com.npaw.shared.core.HttpMethod
import com.npaw.shared.core.params.repository.ParamsRepository
import com.npaw.shared.core.sessions.Session
import com.npaw.shared.extensions.Log
import java.util.HashMap
import java.util.LinkedList
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

internal class AppAnalyticsNqsRequestHandler
(
    private val eventConsumer: EventConsumer,
    private val httpMethod: HttpMethod,
    private val coreAnalytics: CoreAnalytics,
    private val paramsRepository: ParamsRepository,
    private val arrayWillSendListeners: List<WillSendRequestListener>,
    private val appSession: AppSession,
) : Timer.TimerEventListener {
    // Elapsed-realtime timestamp of the last beat; 0 means no reference point yet, which
    // startBeats treats as a first start.
    private var lastSentElapsedRealtime: Long = 0
    // Set once a session start request has been queued; until then beats from the timer and
    // forceSendBeat are suppressed.
    private var startSent = false
    var timer: Timer? = null

    private val requestQueue = LinkedBlockingDeque<AppAnalyticsRequest>()
    // The check in execute is size > 25, so the queue can reach 26 entries: with 25 waiting a
    // request is still added, with 26 the next one is rejected and its fail callback runs.
    private val REQUEST_QUEUE_LIMIT = 25
    // Sentinel that destroy enqueues so a consumer blocked in take() wakes up; executeRequest
    // recognizes it by comparison with ==.
    private val DESTROY_SERVICE_REQUEST = AppAnalyticsRequest("DESTROY_SERVICE", HashMap(), appSession)

    // Set when the consumer coroutine finishes or by the destroy fallback, while destroying is set
    // at the start of destroy; either one makes execute and beats return early.
    private val destroyed: AtomicBoolean = AtomicBoolean(false)
    private val destroying: AtomicBoolean = AtomicBoolean(false)
    private val destroyScope = CoroutineScope(
        Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            Log.analytics.error("Error destroying NQSAnalyticsService: $throwable")
        }
    )

    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Log.analytics.error("AppAnalyticsNqsRequestHandler err: $throwable")
    }
    private val coroutineScope = CoroutineScope(Dispatchers.IO + exceptionHandler)
    // The consumer starts as soon as the handler is constructed. The loop keeps running after
    // cancellation while entries remain, and take() blocks between requests, which is why destroy
    // must enqueue the sentinel.
    private val requestJob: DisposableHandle = coroutineScope.launch {
        while (isActive || requestQueue.size > 0) {
            executeRequest()
        }
    }.invokeOnCompletion {
        // Runs however the coroutine ends, including by cancellation, and is what the destroy
        // watchdog polls for.
        destroyed.set(true)
    }

    private suspend fun executeRequest() {
        // Blocks the IO thread until a request arrives.
        val request = requestQueue.take()
        if (request == DESTROY_SERVICE_REQUEST) {
            // Drops everything queued behind the sentinel, so the loop condition then sees a
            // cancelled scope and an empty queue, and exits.
            requestQueue.clear()
        } else {
            // While an NQS-bound request's session is still in INIT, the request goes back to the
            // head, session init is started, and the loop retries it 50 ms later, keeping order;
            // other consumers skip this wait.
            if (request.appSession.state == Session.State.INIT && getCurrentEventConsumer() == EventConsumer.NQS) {
                requestQueue.putFirst(request)
                request.appSession.init()
                delay(50)
            } else {
                coreAnalytics.pushData(
                    eventConsumer = getCurrentEventConsumer(),
                    service = request.service,
                    httpMethod = httpMethod,
                    params = request.params,
                    appSession = request.appSession,
                    onSuccessCallback = request.onSuccessCallback,
                    onFailCallback = request.onFailCallback
                )
            }
        }
    }

    // When analytics are disabled, requests still flow but go to BLACK_HOLE instead of the
    // configured consumer.
    private fun getCurrentEventConsumer() = if (coreAnalytics.isEnabled) eventConsumer else EventConsumer.BLACK_HOLE

    // A getter, so a new map is built on each access. An event not listed here gets an empty name
    // list, leaving only the caller's extra params for ParamsRepository.
    private val PARAMS_MAP: Map<String, List<String>>
        get() = mapOf(
            "infinity/session/start" to listOf(
                "appName", "appReleaseVersion",
                "contentLanguage", "connectionType",
                "deviceInfo", "deviceUUID",
                "dimensions", "ip",
                "isp", "language",
                "navContext", "obfuscateIp",
                "privacyProtocol",
                "param1", "param2", "param3",
                "param4", "param5", "param6",
                "param7", "param8", "param9",
                "param10", "param11", "param12",
                "param13", "param14", "param15",
                "param16", "param17", "param18",
                "param19", "param20", "referer",
                "username", "userType",
                "adsBlocked", "edid",
                "triggeredEvents"
            ),
            "infinity/session/event" to listOf(
                "navContext",
                "triggeredEvents"
            ),
            "infinity/session/nav" to listOf(
                "navContext", "username",
                "triggeredEvents"
            ),
            "infinity/session/beat" to listOf(
                "sessionMetrics"
            ),
            "infinity/session/stop" to listOf(
                "sessionMetrics",
                "triggeredEvents"
            )
        )

    /**
     * This fun attempts to cancel the current coroutine scope. Any internal coroutine or job from
     * the given scope will be also cancelled. The execution of a cancelled scope will be aborted.
     * A cancelled scope cannot be used again, a new scope instance will be needed to replace the
     * current cancelled one.
     */
    private fun safeCancel(scope: CoroutineScope, message: String? = null, cause: Throwable? = null) {
        // With a message the scope is cancelled with a CancellationException carrying the message
        // and cause; otherwise plain cancel is used. Any exception thrown is swallowed.
        try {
            message?.run {
                scope.cancel(CancellationException(message, cause))
                return
            }
            // fallback to no parameter method
            scope.cancel()
        } catch (_: Exception) {
        }
    }

    fun destroy() {
        // getAndSet lets only the first caller proceed; later or concurrent calls return at once.
        if (isDestroyed() || destroying.getAndSet(true)) {
            return
        } else {
            // stop the beat timers
            stopBeats()
            safeCancel(coroutineScope)
            // Cancellation comes first so that, once the sentinel wakes take(), the loop sees an
            // inactive scope; the sentinel then clears the queue and the loop ends.
            requestQueue.put(DESTROY_SERVICE_REQUEST)
            // launch a new coroutine scope on a different dispatcher, so executing this coroutine will
            // not be affected by stopping the main coroutine scope linked to this instance
            destroyScope.launch {
                try {
                    // wait a sec, if destroyed property has not been set to true by the main coroutine
                    // we will manually cancel the main coroutineScope along with its coroutines
                    // and manually clear the requestQueue
                    withTimeout(1000) {
                        while (!destroyed.get()) {
                            delay(50)
                        }
                    }
                } catch (t: TimeoutCancellationException) {
                    // Reached when the consumer has not finished within 1000 ms, for example while
                    // still inside pushData; queued requests are dropped.
                    safeCancel(coroutineScope)
                    requestQueue.clear()
                }
                // destroyed check is for public usage, so no matter if the request job destroyed the
                // service or it has been manually cancelled by this coroutine, the service destroyed
                // property will be set as true
                destroyed.set(true)
            }.invokeOnCompletion {
                try {
                    // The watchdog scope is used once; it is cancelled when the watchdog finishes,
                    // whether or not it timed out.
                    safeCancel(destroyScope, "AppAnalyticsNqsRequestHandler instance destroyed through destroy()")
                } catch (_: Exception) {
                }
            }
        }
    }

    // The generated overloads let Java callers omit the trailing callbacks; extraParams cannot be
    // omitted because appSession has no default.
    @JvmOverloads
    fun execute(event: String?, extraParams: Map<String, String>? = emptyMap(),
                appSession: AppSession,
                onSuccessCallback: (() -> Unit)? = {},
                onFailCallback: (() -> Unit)? = {} )
    {
        // Null callbacks and params become no-ops and an empty map so the rest never checks for
        // null.
        val onSuccess: () -> Unit = onSuccessCallback ?: {}
        val onFail: () -> Unit = onFailCallback ?: {}
        val params = extraParams ?: emptyMap()

        // A call after destroy has started is dropped without invoking either callback.
        if (isDestroying() || isDestroyed()) return
        val usedParams = params
        val currentEvent = event
        if (currentEvent == null) {
            Log.analytics.warn("`execute` : wrong params, event is null. Ignoring...")
            return
        }
        val endpointParams: MutableList<String> = LinkedList()
        PARAMS_MAP[currentEvent]?.let { endpointParams.addAll(it) }
        // getParams resolves the endpoint's names together with the caller's params; the listeners
        // then receive the mutable result and may change what is sent.
        val processedParams = paramsRepository.getParams(endpointParams, usedParams).toMutableMap()
        for (listener in arrayWillSendListeners) {
            listener.willSendRequest(currentEvent, processedParams)
        }
        // Locking the queue makes the size check and the add atomic against other execute callers.
        synchronized(requestQueue) {
            if (requestQueue.size > REQUEST_QUEUE_LIMIT) {
                Log.analytics.error("Request queue limit exceeded on AppAnalyticsNqsRequestHandler. Discarded data to ${eventConsumer.name} ->  $currentEvent - $processedParams")
                onFail()
                return
            } else {
                requestQueue.add(
                    AppAnalyticsRequest(
                        currentEvent, processedParams, appSession,
                        onSuccess, onFail
                    )
                )
            }
        }
        // Marked on queueing, not delivery, so beats may begin before the start request has
        // actually been pushed; a rejected start returns earlier and leaves this unset.
        if (currentEvent == "infinity/session/start") {
            startSent = true
        }
    }

    // Example: last beat at 10000 ms, now 40000 ms gives diffTime "30000", and 40000 becomes the
    // new reference.
    private fun executeBeats(): Map<String, String> {
        val current = SystemClock.elapsedRealtime()
        val diff = current - lastSentElapsedRealtime
        lastSentElapsedRealtime = current
        val extraParams = mutableMapOf<String, String>().apply {
            put("diffTime", diff.toString())
        }

        val paramsBeat: MutableList<String> = LinkedList()
        PARAMS_MAP["infinity/session/beat"]?.let { paramsBeat.addAll(it) }
        val processedParams = paramsRepository.getParams(paramsBeat, extraParams).toMutableMap()
        for (listener in arrayWillSendListeners) {
            listener.willSendRequest("infinity/session/beat", processedParams)
        }

        return processedParams
    }

    // Pushes straight to CoreAnalytics, bypassing the queue, its limit and the session-init wait;
    // skipped before a start was queued or when the given session is not active.
    fun forceSendBeat(appSession: AppSession) {
        if (isDestroying() || isDestroyed() || !startSent || !appSession.isActive) return

        coreAnalytics.pushData(
            eventConsumer = getCurrentEventConsumer(),
            service = "infinity/session/beat",
            httpMethod = httpMethod,
            params = executeBeats(),
            appSession = appSession
        )
    }

    fun isDestroyed(): Boolean {
        return destroyed.get()
    }

    fun isDestroying(): Boolean {
        return destroying.get()
    }

    // delta is unused; the interval sent comes from executeBeats' own timestamps, and the
    // constructor's session is the one checked and sent.
    override fun onTimerEvent(delta: Long) {
        if (isDestroyed() || isDestroying() || !startSent || !appSession.isActive) return

        coreAnalytics.pushData(
            eventConsumer = getCurrentEventConsumer(),
            service = "infinity/session/beat",
            httpMethod = httpMethod,
            params = executeBeats(),
            appSession = appSession
        )
    }

    fun startBeats() {
        if (isDestroyed() || isDestroying()) return

        // Example with beatTimeMS 30000: on a first start only the reference time is recorded; on
        // a restart 20000 ms after the last beat, 20000 > 15000, so a beat is sent at once, while
        // 10000 ms would wait for the timer.
        if (lastSentElapsedRealtime == 0L) {
            lastSentElapsedRealtime = SystemClock.elapsedRealtime()
        } else if ((SystemClock.elapsedRealtime() - lastSentElapsedRealtime) > appSession.getConfig().beatTimeMS / 2) {
            forceSendBeat(appSession)
        }

        // Any running timer is destroyed before a new one starts, so repeated calls do not leave
        // two timers firing.
        timer?.destroy()
        timer = Timer(this, appSession.getConfig().beatTimeMS).apply {
            start()
        }
    }

    fun stopBeats() {
        // A final beat is attempted before the timer stops, subject to forceSendBeat's guards; the
        // timer field keeps its reference after destroy.
        forceSendBeat(appSession)

        timer?.destroy()
    }
}
