/*
 * Restarts playback whenever the settings view model emits a seek time. Each event is applied to
 * the shared playback item, and that item is reopened on the player view model.
 */
package player.ui2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import app.common.PlaybackItem
import epg.PlayerSeekTime
import app.player2.PlayerSettingsViewModel
import app.player.viewmodel.PlayerViewModel

/**
 * Collects player settings restart events and reopens playback with the updated seek time.
 */
class PlayerSettingsRestartEffect(
    private val viewModel: PlayerSettingsViewModel,
    private val player: PlayerViewModel,
    private val isMobile: Boolean,
    private val itemState: MutableState<PlaybackItem>
) {

    /**
     * Suspends for as long as collection runs, returns only when the events flow completes, and
     * lets its failures propagate.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.events.collect(
            PlayerSettingsRestartCollector(player, isMobile, itemState)
        )
    }

    class PlayerSettingsRestartCollector(
        private val player: PlayerViewModel,
        private val isMobile: Boolean,
        private val itemState: MutableState<PlaybackItem>
    ) : FlowCollector<PlayerSeekTime> {

        override suspend fun emit(value: PlayerSeekTime) {
            // Writing the state first means openPlayback receives the item with the new seek time,
            // and later events build on it.
            itemState.value = itemState.value.withSeekTime(value)
            // The analytics entry point string depends on isMobile, and fromSeek and
            // viewAlreadyOpened are passed as false.
            player.openPlayback(
                item = itemState.value,
                analyticsEntryPoint = if (isMobile) {
                    "PlayerMobileSettingsRestart"
                } else {
                    "ComposePlayerMobileSettingsRestart"
                },
                fromSeek = false,
                viewAlreadyOpened = false
            )
        }
    }
}
