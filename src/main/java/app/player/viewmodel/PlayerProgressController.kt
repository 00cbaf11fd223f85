/*
 * Holds the player's progress-saving state and stores playback progress through a templated link.
 * Positions arrive as millisecond Longs and are turned into Durations, then a StoreProgressAction
 * is built around this controller and run.
 */
package app.player.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import no.renrolor.tv.core.common.TemplatedLinkDto
import app.player2.PlayerFlowProvider
import app.player2.NrkPlayer
import app.profile.data.ProfileStore
import app.progress.PlaybackProgressApi
import app.player.PlayerSeekChange
import app.region.NetworkPreferences
import kotlin.time.Duration.Companion.milliseconds

class PlayerProgressController(
    val profileProvider: ProfileStore,
    val progressProvider: PlaybackProgressApi,
    val playerStorage: NetworkPreferences,
    val player: NrkPlayer,
    val playerFlowProvider: PlayerFlowProvider
) {
    /**
     * When this is null, StoreProgressWithSavedLink returns without storing anything.
     */
    var savedLink: TemplatedLinkDto? = null

    var currentProgress: PlayerSeekChange? = null

    suspend fun storeProgressWithSavedLink(
        dto: TemplatedLinkDto, currentPosition: Long, totalDuration: Long, impressionTs: Long
    ) {
        // Building and invoking the action inside the Main context runs it on the main thread
        // whatever the caller's dispatcher; impression time is passed before position and
        // duration.
        withContext(Dispatchers.Main) { StoreProgressAction(this@PlayerProgressController, dto, impressionTs.milliseconds, currentPosition.milliseconds, totalDuration.milliseconds)() }
    }
}
