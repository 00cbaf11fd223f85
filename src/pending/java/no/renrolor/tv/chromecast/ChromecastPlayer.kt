/*
 * Starts playback of a media id on a Cast receiver and exposes live duration and progress read
 * from the current media's custom data. playFromNavigation turns a navigation request into a start
 * position and calls playMedia. playMedia fetches an invite code on the IO dispatcher and then
 * calls loadMedia, which builds the MediaInfo and custom data and sends the load on the main
 * thread. Every call to playMedia cancels the previous playbackJob, and the session listener also
 * cancels it when a session starts ending. The session listener forwards session start, resume and
 * end events to the registered ChromecastListeners.
 */
package no.renrolor.tv.chromecast

import castevents.ChromecastListener
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.ResultCallback
import crashreporting.CrashReporter
import device.DeviceInfo
import java.time.Instant
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.Logger
import no.renrolor.tv.core.common.model.StreamType
import no.renrolor.tv.core.common.navigation.PlayerNavigationRequest
import no.renrolor.tv.library.player.PlayerConfig
import org.json.JSONException
import org.json.JSONObject
import playback.PlaybackStart.Date
import playback.PlaybackStart.Position
import settings.SettingsRepository
import settings.SubtitleSetting
import threading.runOnMainThread
import java.util.ArrayList
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class ChromecastPlayer(
    private val loginHandler: ChromecastLoginHandler,
    private val playerConfig: PlayerConfig,
    private val deviceInfo: DeviceInfo,
    private val settings: SettingsRepository
) {

    /**
     * Holds the one pending invite-code-then-load coroutine, so a newer request or an ending
     * session can abort a load that has not been sent yet.
     */
    private var playbackJob: Job? = null

    private val mutableState = MutableStateFlow(null)
    val state = mutableState
    private val listeners = ArrayList<ChromecastListener>()
    private val sessionListener = CastSessionListener()


    /**
     * Reads "durationSec" from the "live" object of the current media's custom data and converts
     * it to milliseconds, so 90.5 gives 90500. With no client, media or custom data it uses 0, and
     * a missing "live" or "durationSec" key throws JSONException, which is caught and also gives
     * 0.
     */
    val duration: Long
        get() {
            val durSec = try {
                val mediaClient = getRemoteMediaClient()
                val jsonObject = mediaClient?.mediaInfo?.customData?.getJSONObject("live")
                jsonObject?.getDouble("durationSec") ?: 0.toDouble()
            } catch (e: JSONException) {
                0.toDouble()
            }
            Logger.d("durationSec $durSec")
            return durSec.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
        }


    /**
     * The receiver reports a percentage, which is scaled to a fraction: 42 gives 0.42. A missing
     * key defaults to 100 and so gives 1.0, and missing custom data also gives 1.0.
     */
    val liveProgress: Double
        get() {
            val customData = getRemoteMediaClient()?.mediaInfo?.customData
            return (if (customData != null) {
                customData.optDouble("liveProgress", 100.0) / 100.0
            } else {
                null
            }) ?: 1.0
        }

    /**
     * Returns null when the session manager is unavailable or no cast session is current.
     */
    private fun getRemoteMediaClient(): RemoteMediaClient? {
        val castSession = getSessionManager()?.currentCastSession
        return if (castSession != null) {
            castSession.remoteMediaClient
        } else {
            null
        }
    }

    /**
     * Any exception from obtaining the shared CastContext is caught and becomes null, so callers
     * treat it as having no session.
     */
    private fun getSessionManager(): SessionManager? {
        return try {
            CastContext.getSharedInstance()?.sessionManager
        } catch (e: Exception) {
            // Listeners are only told about the failure when not running on Android TV
            if (!deviceInfo.isAndroidTv()) {
                listeners.forEach { it.onError(e) }
            }
            null
        }
    }

    /**
     * A missing session and a session that is present but not connected both give false.
     */
    val isSessionConnected
        get() = getSessionManager()?.currentCastSession != null && getSessionManager()?.currentCastSession?.isConnected ?: false

    init {
        if (deviceInfo.isAndroidTv()) {
            val message = "ChromecastPlayer was initialized on Android TV. This can cause unnecessary ANRs."
            Logger.error(message)
        }
        // The listener is registered once at construction and only when a session manager is
        // available; otherwise this instance receives no session events.
        getSessionManager()?.apply {
            addSessionManagerListener(sessionListener as SessionManagerListener<Session>)
        }
    }

    fun playMedia(mediaId: String?, startPosition: Long, streamType: StreamType?, title: String?) {
        // The cancel happens before validation, so even a call with a blank id aborts the previous
        // pending load.
        playbackJob?.cancel() // Cancel old request if we start a new one

        if (mediaId.isNullOrBlank()) {
            throw MediaIdIsBlank()
        }


        // If fetching the invite code fails, the media is still loaded, only with null custom
        // data, so playback starts without the login data.
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            Logger.error("Fetching of invite code failed", exception)
            loadMedia(startPosition, mediaId, streamType, title, null)
        }
        playbackJob = CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
            val loginFlow = ChromecastLoginHandler.ChromecastLoginFlow(loginHandler.chromecastCommand, loginHandler.loginRepository)
            val customData = loginFlow.getInviteCode()
            loadMedia(startPosition, mediaId, streamType, title, customData)
        }
    }

    /**
     * This runs on the coroutine's IO thread or inside the exception handler, and only the final
     * call to the remote media client is moved to the main thread.
     */
    private fun loadMedia(
        startPosition: Long,
        mediaId: String,
        streamType: StreamType?,
        title: String?,
        customData: JSONObject?
    ) {
        val mediaInfo = MediaInfo.Builder(mediaId)
            .setMetadata(MediaMetadata(MediaMetadata.MEDIA_TYPE_TV_SHOW))
            .setMediaTracks(listOf(MediaTrack.Builder(startPosition, MediaTrack.TYPE_TEXT).build()))
            .setStreamType(if (streamType == StreamType.LIVE) MediaInfo.STREAM_TYPE_LIVE else MediaInfo.STREAM_TYPE_BUFFERED)
            .setContentType("application/x-mpegURL")
            .build()

        // Live streams use a stored boolean that defaults to false. Other streams use the selected
        // value, false for Off and null for Unset. Because org.json's put with a null value
        // removes the key, Unset leaves "subtitle" out of the custom data entirely.
        val subtitleEnabled: Any? = if (streamType == StreamType.LIVE) {
            settings.preferences.getBoolean("subtitles_enabled_live", false)
        } else {
            when (val subtitleSetting = settings.subtitleSetting()) {
                is SubtitleSetting.Selected -> subtitleSetting.value
                SubtitleSetting.Unset -> null
                SubtitleSetting.Off -> false
            }
        }

        // The invite-code object is extended in place with these keys, or a fresh object is used
        // when there is none. The manifest type name is lowercased, for example HLS becomes "hls".
        val chromecastCustomData = (customData ?: JSONObject()).apply {
            put("preferredManifest", playerConfig.manifestType().name.lowercase())
            put("deviceType", "Android")
            put("subtitle", subtitleEnabled)
        }

        Logger.d("ChromecastCustomData: $chromecastCustomData")

        // Long.MIN_VALUE + 1 marks an unset start position
        val loadOptions = MediaLoadOptions.Builder()
            .setCustomData(chromecastCustomData)
            .setPlayPosition(if (startPosition != -9223372036854775807L) startPosition else -1)
            .build()

        // If the session ended after the invite code was fetched, there is no client and
        // RemoteMediaClientIsNull is thrown on the main thread.
        runOnMainThread {
            getRemoteMediaClient()?.run {
                load(mediaInfo, loadOptions)
                    .setResultCallback(LoadResultCallback())
            } ?: throw RemoteMediaClientIsNull()
        }
    }

    /**
     * A status code of zero or below is recorded in the crash reporter's log as a success. Any
     * other code is logged as an error together with the status message and a JSON description of
     * the media error.
     */
    class LoadResultCallback : ResultCallback<RemoteMediaClient.MediaChannelResult> {
        override fun onResult(loadResult: RemoteMediaClient.MediaChannelResult) {
            if (loadResult.status.statusCode <= 0) {
                CrashReporter.getInstance().log("loadResult.status.isSuccess == true")
            } else {
                if (loadResult.status.statusCode > 0 || loadResult.mediaError != null) {
                    val mediaError = loadResult.mediaError
                    // The media error is described as JSON; an empty object if that fails
                    val mediaErrorMessage = if (mediaError == null) {
                        null
                    } else {
                        try {
                            val json = JSONObject()
                            json.put("requestId", mediaError.requestId)
                            json.putOpt("detailedErrorCode", mediaError.detailedErrorCode)
                            json.putOpt("reason", mediaError.reason)
                            json.put("customData", mediaError.customData)
                            // A null media error type is written as "ERROR", so the logged JSON
                            // always carries a type.
                            json.putOpt("type", mediaError.type ?: "ERROR")
                            json
                        } catch (jsonException: JSONException) {
                            JSONObject()
                        }
                    }
                    Logger.error(
                        """
                        RemoteMediaClient.load failed with !status.isSuccess. Message: ${loadResult.status.statusMessage}
                        Status code: ${loadResult.status.statusCode}
                        MediaError: $mediaErrorMessage
                    """.trimIndent()
                    )
                }
            }
        }
    }

    /**
     * Thrown synchronously from playMedia when there is no id to load.
     */
    class MediaIdIsBlank :
        IllegalArgumentException("mediaId is null or blank. You can't play something without an id")

    /**
     * Thrown from the main-thread block in loadMedia when the session has gone before the load is
     * sent.
     */
    class RemoteMediaClientIsNull :
        IllegalArgumentException("remoteMediaClient is null. The chromecast session ended before playback load was initiated")


    /**
     * Only session started, resumed and ended events are forwarded to listeners, and session
     * ending cancels the pending load. The remaining callbacks only log.
     */
    private inner class CastSessionListener : SessionManagerListener<CastSession> {
        override fun onSessionEnded(CastSession: CastSession, error: Int) {
            Logger.d("onSessionEnded: ")
            listeners.forEach { it.onEnded() }
        }

        override fun onSessionEnding(session: CastSession) {
            Logger.d("onSessionEnding: ")
            playbackJob?.cancel() // cancel playbackJob when session is ending to abort a pending load
        }

        override fun onSessionStarted(session: CastSession, sessionId: String) {
            listeners.forEach {
                it.onStarted()
            }
            Logger.d("onSessionStarted: ")
        }

        override fun onSessionStarting(session: CastSession) {
            Logger.d("onSessionStarting: ")
        }

        override fun onSessionStartFailed(session: CastSession, error: Int) {
            // The error code comes from the Cast framework and is logged as is.
            Logger.error("ChromecastPlayer failed to start session, errorCode=$error")
        }

        override fun onSessionSuspended(CastSession: CastSession, reason: Int) {
            Logger.d("onSessionSuspended: ")
        }

        override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
            Logger.d("onSessionResumed: ")
            listeners.forEach {
                it.onResumed()
            }
        }

        override fun onSessionResumeFailed(session: CastSession, error: Int) {
            Logger.d("onSessionResumeFailed: ")
        }

        override fun onSessionResuming(CastSession: CastSession, s: String) {
            Logger.d("onSessionResuming")
        }
    }

    /**
     * A Position start point is used unchanged. A Date start point gives three hours minus the
     * time elapsed since that date: a date one hour ago gives 10,800,000 − 3,600,000 = 7,200,000
     * ms. A null date gives 0.
     */
    fun playFromNavigation(navigationRequest: PlayerNavigationRequest) {
        val startPosition: Long? = when (val extras = navigationRequest.playbackExtras.startPoint) {
            is Position -> extras.position
            is Date -> extras.date?.let { startDateTime ->
                val millisSinceStartDateTime = Instant.now().toEpochMilli() - startDateTime.toEpochMilli()
                val threeHours = 3.toDuration(DurationUnit.HOURS).inWholeMilliseconds
                threeHours - millisSinceStartDateTime
            }
        }

        // The id, stream type and title come straight from the request, so a blank id makes
        // playMedia throw MediaIdIsBlank.
        playMedia(
            navigationRequest.id,
            startPosition ?: 0L,
            navigationRequest.playbackExtras.streamType,
            navigationRequest.playbackExtras.title
        )
    }
}
