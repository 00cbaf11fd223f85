/*
 * Controls playback on a Cast receiver and relays Cast session events to the app. At construction
 * it registers a SessionListener with the shared CastContext session manager. That listener
 * forwards session start, resume and end to each registered CastSessionListener. Playback requests
 * go from load or playFromNavigation into playMedia, which fetches an invite code and a
 * ToggleState on an IO coroutine. sendPlayMedia then builds the load request and its custom data
 * and hands it to sendMessage. Only the latest invite-code job is kept, since a new playMedia call
 * or a session ending cancels the previous one.
 */
package no.renrolor.tv.library.chromecast

import app.common.AppHelper
import app.common.toSeekPosition
import epg.ToggleState
import app.player.PlayerRepository
import app.region.ManifestPreferences
import app.state2.validateMediaId
import app.cast.CastSessionListener
import epg.PlayerSeekTime
import no.renrolor.tv.chromecast.ChromecastLoginHandler
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.ResultCallback
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import no.renrolor.tv.core.common.model.StreamType
import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel
import org.json.JSONException
import org.json.JSONObject
import java.time.Instant
import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.milliseconds
import logging.Logger
import logging.reportNonFatal

class ChromecastPlayer(
    private val chromecastLoginHandler: ChromecastLoginHandler,
    private val playerAccessibilityStorage: ManifestPreferences,
    private val appHelper: AppHelper,
    private val subtitleHelper: PlayerRepository
) {

    /**
     * Holds the coroutine from the latest playMedia call; playMedia and onSessionEnding cancel it,
     * so a fetch still running for an older request can stop before it reaches sendPlayMedia.
     */
    var inviteCodeJob: Job? = null
        private set

    /**
     * Backing flow for inviteCodeState, which callers get read-only; it starts as null.
     */
    private val mutableInviteCodeState: MutableStateFlow<ToggleState?> = MutableStateFlow(null)
    val inviteCodeState: StateFlow<ToggleState?> = mutableInviteCodeState

    /**
     * Filled by callers. It gets onError from getSessionManager and the started, resumed and ended
     * events from SessionListener.
     */
    val sessionListeners = ArrayList<CastSessionListener>()
    val sessionListener = SessionListener()

    init {
        if (appHelper.isTv) {
            reportNonFatal("ChromecastPlayer was initialized on Android TV. This can cause unnecessary ANRs.")
        }

        // Property initializers run in declaration order, so sessionListeners and sessionListener
        // already exist when this runs. If they were moved below init, the error path in
        // getSessionManager would touch an uninitialised list. If no session manager is returned,
        // nothing is registered and this instance never hears of sessions.
        getSessionManager()?.addSessionManagerListener(sessionListener, CastSession::class.java)
    }

    /**
     * Looks the manager up again on every call, without caching. Any exception from CastContext is
     * caught and turned into null, and off TV it is also passed to each listener's onError.
     */
    fun getSessionManager(): SessionManager? {
        try {
            CastContext.getSharedInstance()?.sessionManager?.let {
                return it
            }
        } catch (e: Exception) {
            // Errors are not reported on Android TV
            if (!appHelper.isTv) {
                sessionListeners.forEach { it.onError(e) }
            }
        }

        return null
    }

    fun getRemoteMediaClient(): RemoteMediaClient? {
        return getSessionManager()?.currentCastSession?.remoteMediaClient
    }

    fun hasConnectedSession(): Boolean {
        // Both a current session and isConnected are needed; a session that exists but is not
        // connected gives false.
        return getSessionManager()?.currentCastSession != null && getSessionManager()?.currentCastSession?.isConnected == true
    }

    fun getDuration(): Duration {
        // Width of the live seekable range: start 1 000 ms and end 7 201 000 ms give 7 200 000 ms.
        // With no client, status or range the result is zero.
        getRemoteMediaClient()?.mediaStatus?.liveSeekableRange?.apply {
            return (this.endTime - this.startTime).milliseconds
        }

        return 0.0.milliseconds
    }

    fun getPlaybackPosition(): Duration {
        // Position is measured from the start of the seekable range: stream position 5 000 000
        // with start 1 000 gives 4 999 000 ms. With no range the start counts as 0, so the raw
        // stream position is returned.
        val startPosition = getRemoteMediaClient()?.mediaStatus?.liveSeekableRange?.startTime ?: 0L
        val playbackPosition = getRemoteMediaClient()?.mediaStatus?.streamPosition ?: 0L

        return (playbackPosition - startPosition).milliseconds
    }

    fun getPlayheadFraction(): Double {
        // Position 3 600 000 ms of duration 7 200 000 ms gives 0.5. With no range the duration
        // becomes 1 ms, so any positive position clamps to 1.0.
        val position: Duration = getPlaybackPosition()
        val duration = this.getDuration()
        // Duration is clamped to at least 1 ms so a missing seekable range, which gives zero,
        // never divides by zero; the fraction is kept within 0..1.
        return (position / duration.coerceAtLeast(1.milliseconds)).coerceIn(0.0, 1.0)
    }

    fun playMedia(mediaId: String, seek: Long, streamType: StreamType, baseUrl: String) {
        // Cancelling first means only the newest request goes on to build a load request.
        inviteCodeJob?.cancel()

        // Checked before any coroutine starts; MediaIdIsBlank is handed over as the error for an
        // id that fails the check.
        validateMediaId(
            mediaId, MediaIdIsBlank()
        )

        // Shared by the coroutine body and its exception handler. A failure after fetchStreams has
        // returned still sends that state, and an earlier failure sends NotSet.
        var inviteCodeState: ToggleState = ToggleState.NotSet
        // A new scope on Dispatchers.IO per call, tied to no lifecycle; inviteCodeJob is its only
        // handle. Cancellation does not reach the handler, so a cancelled job sends nothing. Any
        // other exception in the body, including one thrown from sendPlayMedia itself, makes the
        // handler call sendPlayMedia again without an invite code.
        inviteCodeJob = CoroutineScope(Dispatchers.IO).launch(
            CoroutineExceptionHandler { _, exception ->
                // Catch exception so we don't miss failures to fetch invite code.
                // We return null here, so that we can still call sendPlayMedia and start playback on receiver.
                reportNonFatal("Fetching of invite code failed", "", exception)
                sendPlayMedia(
                    mediaId, streamType, baseUrl, seek, null, inviteCodeState = inviteCodeState
                )
            }
        ) {
            // A new login flow is built from the handler's command, profile store and navigator on
            // every call. Its invite code becomes the base of the custom data.
            val inviteCodeJson = ChromecastLoginHandler.ChromecastLoginFlow(chromecastLoginHandler.chromecastCommand, chromecastLoginHandler.profileStore, chromecastLoginHandler.loginNavigator).getInviteCode()
            // userLinkedToProfile is true only for LIVE streams; the ToggleState returned decides
            // the subtitle value sent.
            inviteCodeState = subtitleHelper.fetchStreams(
                userLinkedToProfile = streamType == StreamType.LIVE,
                profileCategory = "",
                tracks = listOf()
            )
            // Reached only when both fetches finish without throwing.
            sendPlayMedia(
                mediaId, streamType, baseUrl, seek, inviteCodeJson, inviteCodeState = inviteCodeState
            )
        }
    }

    private fun sendPlayMedia(
        mediaId: String,
        streamType: StreamType,
        baseUrl: String,
        seek: Long,
        inviteCodeJson: JSONObject?,
        inviteCodeState: ToggleState
    ) {

        // MediaInfo carries just the id; streamType, baseUrl and seek also go to PlayMediaAction
        // unchanged.
        val mediaInfo =
            MediaInfo.Builder(mediaId).build()

        val loadRequestBuilder = MediaLoadRequestData.Builder().apply {

            // On sends its label and Off sends false. NotSet gives null, and org.json's put with a
            // null value removes the key, so the custom data then has no subtitle entry.
            val subtitleState = when (inviteCodeState) {
                is ToggleState.On -> inviteCodeState.label
                ToggleState.NotSet -> null
                ToggleState.Off -> false
            }

            // The invite-code object is changed in place and used as the base. The three keys put
            // here replace any same-named keys from it, and a null invite code starts from an
            // empty object. preferredManifest is the manifest enum name in lower case.
            val customData = (inviteCodeJson ?: JSONObject()).apply {
                put(
                    "preferredManifest",
                    playerAccessibilityStorage.getManifest().name.lowercase()
                )
                put("deviceType", "Android")
                put("subtitle", subtitleState)
            }
            Logger.log("ChromecastCustomData: $customData")
            setCustomData(customData)

            // Long.MIN_VALUE + 1 means no start position is set
            if (seek != -9223372036854775807L) {
                // Otherwise no current time is set on the request.
                setCurrentTime(seek)
            }
        }.build()

        // The built request is wrapped with this player and the original arguments and passed to
        // sendMessage.
        sendMessage(
            PlayMediaAction(
                mediaInfo, loadRequestBuilder, this@ChromecastPlayer, mediaId, seek, streamType, baseUrl
            )
        )
    }

    fun playFromNavigation(navigationModel: PlayerNavigationModel) {
        playMedia(
            mediaId = navigationModel.id,
            seek = when (val seekTime = navigationModel.playbackExtras.seekTime) {
                is PlayerSeekTime.NormalSeekTime -> seekTime.seekTime
                is PlayerSeekTime.LiveSeekTime -> {
                    // A missing seekInstant gives null, and that null is what reaches
                    // toSeekPosition.
                    seekTime.seekInstant
                        ?.let { bounceIntoThePast ->
                            val playheadSeekMilliseconds =
                                Instant.now().toEpochMilli() - bounceIntoThePast.toEpochMilli()
                            // Live offsets are taken against a fixed 3-hour window.
                            val dvrWindowMilliseconds = 3.hours.inWholeMilliseconds

                            // An instant 30 minutes ago gives 10 800 000 − 1 800 000 = 9 000 000
                            // ms. An instant older than 3 hours gives a negative value.
                            dvrWindowMilliseconds - playheadSeekMilliseconds
                        }
                }
            }.toSeekPosition(),
            streamType = navigationModel.playbackExtras.streamType,
            baseUrl = navigationModel.playbackExtras.title.orEmpty()
        )
    }

    /**
     * A cast session started over the phone player: what it plays ([navigationModel]) goes on on
     * the receiver, an on-demand item from where [player] is.
     */
    fun load(
        castSession: caststate.CastSessionStart,
        navigationModel: PlayerNavigationModel,
        titleModel: app.player.ui2.PlayerUiModel,
        player: player.ExoPlayerState,
    ) {
        // A channel's model goes through unchanged, keeping any live seek instant it holds.
        // Anything else takes the phone player's current seekPositionState as a NormalSeekTime.
        playFromNavigation(
            if (navigationModel.isChannel) navigationModel
            else navigationModel.withSeekTime(PlayerSeekTime.NormalSeekTime(player.seekPositionState.longValue)),
        )
    }

    /**
     * Inner so that it can reach sessionListeners, inviteCodeJob and the login handler. Only
     * start, resume and end reach the CastSessionListeners; the other callbacks just log, and a
     * failed start is reported.
     */
    inner class SessionListener : SessionManagerListener<CastSession> {

        override fun onSessionEnded(castSession: CastSession, i: Int) {
            Logger.log("onSessionEnded: ")
            sessionListeners.forEach { it.onSessionEnded() }
        }

        override fun onSessionEnding(session: CastSession) {
            Logger.log("onSessionEnding: ")
            // Cancelling while the session is ending stops a pending invite-code fetch from going
            // on to send a load to that session.
            inviteCodeJob?.cancel()
        }

        override fun onSessionResumeFailed(session: CastSession, i: Int) {
            Logger.log("onSessionResumeFailed: ")
        }

        override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
            // The same callback is set here and in onSessionStarted, so messages on
            // ChromecastCommand.NAMESPACE reach the command handler however the session began.
            session.setMessageReceivedCallbacks(ChromecastCommand.NAMESPACE, chromecastLoginHandler.chromecastCommand)
            Logger.log("onSessionResumed: ")
            sessionListeners.forEach { it.onSessionResumed() }
        }

        override fun onSessionResuming(castSession: CastSession, s: String) {
            Logger.log("onSessionResuming")
        }

        override fun onSessionStartFailed(session: CastSession, i: Int) {
            // Only a failed start is reported, and it carries the Cast error code.
            reportNonFatal("ChromecastPlayer failed to start session", "errorCode=$i")
        }

        override fun onSessionStarted(session: CastSession, sessionId: String) {
            // The callback is set before the listeners are told, so anything they trigger already
            // has receiver messages routed.
            session.setMessageReceivedCallbacks(ChromecastCommand.NAMESPACE, chromecastLoginHandler.chromecastCommand)
            sessionListeners.forEach { it.onSessionStarted() }
            Logger.log("onSessionStarted: ")
        }

        override fun onSessionStarting(session: CastSession) {
            Logger.log("onSessionStarting: ")
        }

        override fun onSessionSuspended(castSession: CastSession, i: Int) {
            Logger.log("onSessionSuspended: ")
        }
    }

    /**
     * Logs a successful load; any other result is reported with its status message, status code
     * and media error.
     */
    class LoadResultCallback : ResultCallback<RemoteMediaClient.MediaChannelResult> {

        override fun onResult(loadResult: RemoteMediaClient.MediaChannelResult) {
            if (loadResult.status.isSuccess) {
                Logger.log("loadResult.status.isSuccess == true")
                return
            }

            // Reports the failed load with its status and, if present, the media error
            if (!loadResult.status.isSuccess || loadResult.mediaError != null) {
                // The media error goes in as JSON. putOpt leaves out null detail fields, type
                // defaults to "ERROR", and a JSONException gives an empty object. With no media
                // error the text reads null.
                reportNonFatal(
                    message = """
                        RemoteMediaClient.load failed with !status.isSuccess. Message: ${loadResult.status.statusMessage}
                        Status code: ${loadResult.status.statusCode}
                        MediaError: ${
                        loadResult.mediaError?.let { error ->
                            try {
                                JSONObject().apply {
                                    put("requestId", error.requestId)
                                    putOpt("detailedErrorCode", error.detailedErrorCode)
                                    putOpt("reason", error.reason)
                                    put("customData", error.customData)
                                    putOpt("type", error.type ?: "ERROR")
                                }
                            } catch (e: JSONException) {
                                JSONObject()
                            }
                        }
                    }
                    """.trimIndent()
                )
            }
        }
    }

    /**
     * Passed to validateMediaId by playMedia as the error for a blank id.
     */
    class MediaIdIsBlank : IllegalArgumentException(
        "mediaId is null or blank. You can't play something without an id"
    )

    class RemoteMediaClientIsNull :
        IllegalArgumentException(
            "remoteMediaClient is null. The chromecast session ended before playback load was initiated"
        )
}
