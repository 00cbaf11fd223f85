/*
 * Wraps SpringStreams to report one stream at a time. startTracking builds an adapter that the
 * library queries for duration, position, size and metadata, and stop ends the current stream.
 * Construction writes the library's user agent by reflection and turns debug off. startTracking
 * calls stop first, so the previous Stream is stopped and tracking switched off before the new
 * stream is created and tracking is switched back on.
 */
package player.kantar

import android.content.Context
import app.http.AppUserAgent
import app.player.PlaybackSegment
import app.player.nullIfSentinel
import app.player2.PlayerFlowProvider
import de.ixravan.mobile.SpringStreams
import de.ixravan.mobile.SpringStreamsBase
import de.ixravan.mobile.Stream
import de.ixravan.mobile.StreamAdapter
import kotlin.time.Duration.Companion.milliseconds
import no.renrolor.tv.library.player.KantarStatisticsDto
import timber.log.Timber

class KantarTracker(
    val springStreams: SpringStreams,
    context: Context,
    val kantarMetaData: PlayerInfo,
    val playerFlowProvider: PlayerFlowProvider,
) {

    /**
     * The Stream returned by the last track call, null before the first start and after stop.
     */
    var stream: Stream? = null

    init {
        // Writes the private userAgentString field of SpringStreamsBase via reflection
        try {
            val userAgentString: String = AppUserAgent.buildUserAgent(context = context)
            // Any failure here, in building the user agent or reaching the field, is logged and
            // construction continues with the field unchanged.
            val declaredField = SpringStreamsBase::class.java.getDeclaredField("userAgentString")
            declaredField.setAccessible(true)
            declaredField.set(springStreams, userAgentString)

            Timber.d("UserAgent set: " + declaredField.get(springStreams))
        } catch (e: Exception) {
            Timber.e("Failed to set Kantar userAgent")
        }

        springStreams.setDebug(false)
    }

    fun startTracking(dto: KantarStatisticsDto, segment: PlaybackSegment?) {

        val stronglyTypedAdapter = object :  StreamAdapter {
            override fun getDuration(): Int =
                (playerFlowProvider.durationFlow().value.nullIfSentinel() ?: 0L).milliseconds.inWholeSeconds.toInt()

            override fun getHeight(): Int {
                return kantarMetaData.screenHeight
            }

            override fun getMeta(): StreamAdapter.Meta? {
                return kantarMetaData
            }

            override fun getPosition(): Int {
                // Errors, including IllegalStateException from getTrackingPosition, are logged and
                // reported as position 0 instead of being thrown to the caller.
                try {
                    return getTrackingPosition(dto, playerFlowProvider, segment).inWholeSeconds.toInt()
                } catch (e: Exception) {
                    Timber.e(e, "Failed to get position for KantarStatistics", dto.toString())
                }

                return 0
            }

            override fun getWidth(): Int {
                return kantarMetaData.screenWidth
            }

            override fun isCasting(): Boolean {
                return false
            }
        }

        // toMutableMap makes a new map, so adding the player name under "pl" leaves dto's map
        // untouched.
        val data = dto.toMap().toMutableMap()
        data.put("pl", kantarMetaData.playerName)

        // Stopping first means a second startTracking call replaces the running stream rather than
        // adding another.
        stop()

        stream = springStreams.track(stronglyTypedAdapter, data)
        springStreams.setTracking(true)
        Timber.tag("KantarTracker")
        Timber.d("Started with $data")
    }

    fun stop() {
        stream?.stop()
        stream = null
        springStreams.setTracking(false)
        Timber.tag("KantarTracker")
        Timber.d("Stopped")
    }
}
