/*
 * Tracks one playback session as Snowplow media events. The player calls startUnsafe first, then
 * any of sendSeekProgress, pauseOrStopEvent, completePlayback and exitPlayback, and resetTrackers
 * before the instance is used for new content. Each event method builds a SnowplowPlaybackEvent
 * whose range runs from lastTrackingTime to the given position, moves lastTrackingTime forward and
 * hands the event to streamTrackerEventAndStartHeartbeatTimer. That method reports suspicious
 * ranges as non-fatals, tracks the event with the content entity attached, and restarts a
 * coroutine in the given scope that sends ping events. All methods share the session fields below,
 * so the order of calls decides which events go out.
 */
package app.player2

import app.analytics.SnowplowTracker
import logging.Logger
import app.common.repeatEvery
import logging.reportNonFatal
import tracking.addEntity
import com.snowplowanalytics.core.media.event.MediaPingEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import snowplow.types.PlaybackEventKind
import snowplow.types.SnowplowContent
import snowplow.types.SnowplowPlaybackEvent
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes

/**
 *  A class that handles and sends Snowplow playback events.
 */
class PlaybackEventTracker(
    private val tracker: SnowplowTracker,
    private val scope: CoroutineScope,
) {
    /**
     * Sent as channelId in every event; set by startUnsafe and cleared by resetTrackers.
     */
    var contentId: String? = null
        get() = field
        set(value) { field = value }

    /**
     * Entity attached to every tracked event; while it is null,
     * streamTrackerEventAndStartHeartbeatTimer tracks nothing and starts no timer.
     */
    var currentTrackerContent: SnowplowContent? = null
        get() = field
        set(value) { field = value }

    /**
     * Non-null marks an active session: startUnsafe returns early while it is set, and
     * pauseOrStopEvent and sendSeekProgress send nothing while it is null.
     */
    var currentTrackerId: String? = null
        get() = field
        set(value) { field = value }

    /**
     * Once true, blocks further COMPLETE events and every EXIT event until resetTrackers clears
     * it.
     */
    private var hasSentComplete: Boolean = false
    /**
     * Once true, blocks further EXIT events and keeps new heartbeat timers from starting; only
     * resetTrackers clears it.
     */
    private var hasSentExit: Boolean = false
    private var isLive: Boolean = false
    /**
     * Start of the next event's range. For example, a START at 0 followed by a pause at 42000
     * sends 0..42000, and a later EXIT at 50000 sends 42000..50000.
     */
    private var lastTrackingTime: Long = 0L

    /**
     * Kept only so that range reports can show the event sent before the reported one.
     */
    private var lastSentPlaybackEventForComparison: SnowplowPlaybackEvent? = null
    /**
     * Every new launch first cancels this job, so streamTrackerEventAndStartHeartbeatTimer keeps
     * at most one ping loop alive.
     */
    private var heartbeatTimerJob: Job? = null

    /** Starts a new tracking session. */
    fun startUnsafe(
        id: String,
        currentPositionMs: Long,
        isLive: Boolean,
        autoplay: Boolean,
        contentId: String?,
        unknownContentType: Boolean,
        from: String?,
        playerPositionState: PlaybackPosition?,
    ) {
        // Only start if not already tracking.
        if (currentTrackerId != null) return
        currentTrackerId = id
        this.isLive = isLive
        this.contentId = contentId

        // kind is "unknown" only when the caller flags the content type as unknown, and null
        // otherwise; source carries the from argument.
        currentTrackerContent = SnowplowContent(
            id = id,
            kind = if (unknownContentType) "unknown" else null,
            source = from,
        )

        // START has a zero-length range: both ends are the current position.
        val event = SnowplowPlaybackEvent(
            startTime = currentPositionMs,
            endTime = currentPositionMs,
            live = isLive,
            autoplay = autoplay,
            channelId = contentId,
            kind = PlaybackEventKind.Start,
        )
        Logger.tag("SnowplowMediaTrackerEvent")
        Logger.log("Sent START event for ID=$currentTrackerId: $event")
        lastTrackingTime = currentPositionMs
        streamTrackerEventAndStartHeartbeatTimer(event, playerPositionState)
    }

    /** When video completes. */
    fun completePlayback(endPositionMs: Long, playerPositionState: PlaybackPosition?) {
        // There is no session check here. COMPLETE goes out whenever it has not been sent yet and
        // currentTrackerContent is still set, even after pauseOrStopEvent has ended the session.
        if (hasSentComplete) return

        val currentEvent = SnowplowPlaybackEvent(
            startTime = lastTrackingTime,
            endTime = endPositionMs,
            live = isLive,
            autoplay = null,
            channelId = contentId,
            kind = PlaybackEventKind.Complete,
        )
        Logger.tag("SnowplowMediaTrackerEvent")
        Logger.log("Sent COMPLETE event for ID=$currentTrackerId: $currentEvent")
        lastTrackingTime = endPositionMs
        // Also suppresses any later exitPlayback call.
        hasSentComplete = true
        streamTrackerEventAndStartHeartbeatTimer(currentEvent, playerPositionState)
    }

    /** Used when video is paused or stops. */
    fun pauseOrStopEvent(endPositionMs: Long, playerPositionState: PlaybackPosition?) {
        // Ignores pause or stop when no session is active, including after an earlier pause or
        // stop.
        if (currentTrackerId == null) return

        val currentEvent = SnowplowPlaybackEvent(
            startTime = lastTrackingTime,
            endTime = endPositionMs,
            live = isLive,
            autoplay = null,
            channelId = contentId,
            kind = PlaybackEventKind.Progress,
        )
        Logger.tag("SnowplowMediaTrackerEvent")
        Logger.log("Sent PAUSE_PROGRESS event for ID=$currentTrackerId: $currentEvent")
        lastTrackingTime = endPositionMs
        //Reset currentTrackerId for eliminating further pause events after stopEvent
        currentTrackerId = null
        // currentTrackerId is already null here, but the event is still sent, because sending
        // depends only on currentTrackerContent. A later startUnsafe can now begin a new session.
        streamTrackerEventAndStartHeartbeatTimer(currentEvent, playerPositionState)
    }

    /** Use when the user exits the video and not the app. */
    fun exitPlayback(endPositionMs: Long, playerPositionState: PlaybackPosition?) {
        // Don't send EXIT events if a COMPLETE or EXIT event was already sent
        if (hasSentComplete || hasSentExit) return

        val currentEvent = SnowplowPlaybackEvent(
            startTime = lastTrackingTime,
            endTime = endPositionMs,
            live = isLive,
            autoplay = null,
            channelId = contentId,
            kind = PlaybackEventKind.Exit,
        )
        Logger.tag("SnowplowMediaTrackerEvent")
        Logger.log("Sent EXIT event for ID=$currentTrackerId: $currentEvent")
        lastTrackingTime = endPositionMs
        hasSentExit = true
        streamTrackerEventAndStartHeartbeatTimer(currentEvent, playerPositionState)
    }

    // Sends a seek progress event while a tracking session is active.
    fun sendSeekProgress(endPositionMs: Long, startPositionMs: Long, playerPositionState: PlaybackPosition?) {
        // The event is built and lastTrackingTime is updated even when no session is active; only
        // the send is skipped.
        val currentEvent = SnowplowPlaybackEvent(
            startTime = lastTrackingTime,
            endTime = endPositionMs,
            live = isLive,
            autoplay = null,
            channelId = contentId,
            kind = PlaybackEventKind.Progress,
        )
        // The next range starts at startPositionMs, not at endPositionMs. For example,
        // endPositionMs 60000 and startPositionMs 10000 send lastTrackingTime..60000, and the next
        // event starts at 10000.
        lastTrackingTime = startPositionMs
        if (currentTrackerId != null) {
            Logger.tag("SnowplowMediaTrackerEvent")
            Logger.log("Sent SEEK_PROGRESS event for ID=$currentTrackerId: $currentEvent")
            streamTrackerEventAndStartHeartbeatTimer(currentEvent, playerPositionState)
        }
    }

    /** Resets all values. */
    fun resetTrackers() {
        // currentTrackerContent is not cleared here.
        heartbeatTimerJob?.cancel()
        heartbeatTimerJob = null
        // Until startUnsafe sets it again, the next event's range starts from 0.
        lastTrackingTime = 0L
        currentTrackerId = null
        hasSentComplete = false
        hasSentExit = false
        contentId = null
        isLive = false
        Logger.tag("SnowplowMediaTrackerEvent")
        Logger.log("Reset all values")
    }

    // Sends tracking event and restarts heartbeat timer.
    fun streamTrackerEventAndStartHeartbeatTimer(
        playbackEvent: SnowplowPlaybackEvent,
        playerPositionState: PlaybackPosition?,
    ) {
        // A local copy lets the null check cover every use below.
        val trackerContent = currentTrackerContent
        if (trackerContent != null) {
            // These three checks only report; the event is tracked afterwards whatever they find.
            if (playbackEvent.startTime > playbackEvent.endTime) {
                reportNonFatal(
                    """
                    Snowplow playback range error: startTime is larger than endTime for event=$playbackEvent, with content=$trackerContent
                    previousEvent=$lastSentPlaybackEventForComparison,
                    debugInfo=$playerPositionState
                """.trimIndent(),
                    "",
                    null,
                )
            }
            if (playbackEvent.startTime < 0 || playbackEvent.endTime < 0) {
                reportNonFatal(
                    """
                    Snowplow playback startTime or endTime is less than 0 for event=$playbackEvent, with content=$trackerContent
                    previousEvent=$lastSentPlaybackEventForComparison,
                    debugInfo=$playerPositionState
                """.trimIndent(),
                    "",
                    null,
                )
            }
            if (playbackEvent.startTime > 1.days.inWholeSeconds ||
                playbackEvent.endTime > 1.days.inWholeSeconds
            ) {
                reportNonFatal(
                    """
                    Snowplow playback startTime or endTime is larger than 1 day for event=$playbackEvent, with content=$trackerContent
                    previousEvent=$lastSentPlaybackEventForComparison,
                    debugInfo=$playerPositionState
                """.trimIndent(),
                    "",
                    null,
                )
            }

            // Updated for every event that passes the content check, whether or not a check above
            // reported it.
            lastSentPlaybackEventForComparison = playbackEvent

            val selfDescribingEvent = playbackEvent.toSelfDescribing()
            selfDescribingEvent.addEntity(trackerContent)
            tracker.track(selfDescribingEvent)
            // Every sent event cancels the running ping loop, including EXIT, after which no new
            // loop is started.
            heartbeatTimerJob?.cancel()
            if(!hasSentExit) {
                val session = tracker.session
                // The interval is the session timeout plus one minute. For example, a timeout of
                // 30 with timeUnit MINUTES gives 31 minutes; without a session, 29 minutes is
                // used.
                val pingInterval = if (session != null) {
                    val config = session.config
                    config.timeUnit.toMillis(config.timeout).milliseconds + 1.minutes
                } else {
                    29.minutes
                }
                // check throws IllegalStateException for intervals under 15 minutes. The exception
                // leaves the event method that triggered the send, after the event itself has
                // already been tracked.
                check(pingInterval >= 15.minutes) { "Are you sure you want to send ping events every $pingInterval?" }
                // The first ping waits one full interval after this event; repeatEvery is then
                // handed the same interval and the ping call.
                heartbeatTimerJob = scope.launch {
                    delay(pingInterval)
                    repeatEvery(pingInterval) {
                        tracker.track(MediaPingEvent())
                    }
                }
            }
        }
    }
}
