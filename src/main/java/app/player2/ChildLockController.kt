/*
 * Keeps the player's child-lock flag as Compose state and reports lock changes to Snowplow.
 * Tracking reads the current value of the ready playback item and attaches its id and source as
 * content context. When no item is ready, it reports a non-fatal error and tracks nothing.
 */
package app.player2

import androidx.compose.runtime.mutableStateOf
import com.snowplowanalytics.snowplow.event.Structured
import logging.reportNonFatal
import app.profile.data.ProfileStore
import app.common.PreferenceStore
import app.analytics.SnowplowTracker
import tracking.addEntity
import snowplow.types.SnowplowContent

class ChildLockController(
    private val profileProvider: ProfileStore,
    private val activity: PreferenceStore,
    private val playerFlowProvider: PlayerFlowProvider,
    private val tracker: SnowplowTracker,
) {
    /**
     * This is Compose state, so UI that reads isLocked recomposes when the button turns the lock
     * on.
     */
    private val lockState = mutableStateOf(false)
    val isLocked: Boolean get() = lockState.value

    private var lastTrackedValue: Int? = null
    internal var enabled = true

    /**
     * The player's child-lock button: the lock goes on, and is tracked as the lock's change.
     */
    fun onChildLockButtonClicked() {
        lockState.value = true
        trackLockState(true)
    }

    fun trackLockState(lockEnabled: Boolean) {
        playerFlowProvider.readyFlow().value?.let {
            val event = Structured("avspilling", "lock")
                .label("enabled:$lockEnabled")
            event.addEntity(SnowplowContent(it.id, null, it.statistics.snowplowSource))
            tracker.track(event)
        } ?: reportNonFatal("Trying to track child lock without playback data")
    }
}
