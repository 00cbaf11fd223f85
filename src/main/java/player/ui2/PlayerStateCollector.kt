/*
 * Each collect call passes the state's current isSeekEnabled value to onPlayingChanged once.
 */
package player.ui2

class PlayerStateCollector(
    private val onPlayingChanged: (Boolean) -> Unit,
    private val viewModel: PlayerSeekBarMobileState
) {

    suspend fun collect() {
        onPlayingChanged(viewModel.isSeekEnabled)
    }
}
