package app.player.viewmodel

import playback.PlayerEvent

/**
 * Signals every player event to the view model's event flow.
 */
class PlayerEventCollector(val viewModel: PlayerViewModel) : suspend (PlayerEvent) -> Unit {
    override suspend fun invoke(event: PlayerEvent) {
        // Only the fact that an event happened is sent; the event's content is dropped.
        viewModel.seekChannel.tryEmit(Unit)
    }
}
