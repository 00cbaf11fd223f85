/*
 * On lifecycle start, installs a cast-connected handler on castStateListener and registers that
 * listener with the shared CastContext, returning a CastStateListenerRemoval as the
 * stop-or-dispose result. When a cast session connects, the handler loads the current playable
 * onto the Chromecast player at the local player's resume point, then signals that casting
 * started, navigates to the Chromecast screen and, if allowed, sends the task to the back. Nothing
 * is loaded when there is no resume point or the playable is not castable, but the navigation
 * steps still run.
 */
package player.ui2

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult
import app.common.BaseNavigationModelLegacy
import app.common.CastablePlayable
import app.common.Playable
import app.common.positionOrDefault
import app.navigation.ChromecastNavigationModel
import app.playback.ResumePoint
import app.player.ui2.MediaMetadataUiModel
import app.state.SeriesStateHolder
import com.google.android.gms.cast.framework.CastContext
import java.time.Instant
import kotlin.time.Duration.Companion.hours
import no.renrolor.tv.library.chromecast.ChromecastPlayer
import player.PlayerState

internal class ChromecastLifecycleEffect(
    private val castStateListener: SeriesStateHolder,
    private val playerContext: PlayerState,
    private val onStartCasting: () -> Unit,
    private val navigate: (BaseNavigationModelLegacy) -> Unit,
    private val activity: Activity,
    private val player: ChromecastPlayer,
    private val playableState: MutableState<Playable>,
    private val metadataState: MutableState<MediaMetadataUiModel>,
    private val canStopPlaybackOnBackPress: MutableState<Boolean>
) : (LifecycleStartStopEffectScope) -> LifecycleStopOrDisposeEffectResult {
    override fun invoke(scope: LifecycleStartStopEffectScope): LifecycleStopOrDisposeEffectResult {
        // The handler reads playableState and metadataState when the connection fires, not when it
        // is installed, so it sees their latest values.
        castStateListener.onConnected = {
            val resumePoint = playerContext.player.resumePoint()
            if (resumePoint != null) {
                val playable = playableState.value.withResumePoint(resumePoint)
                val mediaTitle = metadataState.value.title
                if (playable is CastablePlayable) {
                    val startPosition: Long? = when (val point = playable.resumePoint) {
                        is ResumePoint.Position -> point.positionMs
                        // Live content starts three hours back, minus the time elapsed since its start
                        is ResumePoint.LiveStart -> point.startTime?.let { startTime ->
                            val elapsed = Instant.now().toEpochMilli() - startTime.toEpochMilli()
                            // Example: a start one hour ago gives 10,800,000 − 3,600,000 =
                            // 7,200,000 ms; a start four hours ago gives −3,600,000 ms. A null
                            // startTime leaves the position null.
                            3.hours.inWholeMilliseconds - elapsed
                        }
                    }
                    player.loadMedia(
                        playable.mediaId,
                        positionOrDefault(startPosition),
                        playable.mediaInfo,
                        mediaTitle
                    )
                }
            }

            onStartCasting()
            navigate(ChromecastNavigationModel(null))
            if (canStopPlaybackOnBackPress.value) {
                activity.moveTaskToBack(false)
            }
        }

        CastContext.getSharedInstance()?.addCastStateListener(castStateListener)

        return CastStateListenerRemoval(scope, castStateListener)
    }
}
