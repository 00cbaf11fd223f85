package app.player.interaction

import androidx.compose.ui.input.key.KeyEvent
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Collects the user's key presses on the player screen, so effects such as the auto-hide of the
 * controls can react to them. Only the latest unhandled interaction is kept.
 */
class InteractionTracker {
    private val interactionChannel = MutableSharedFlow<KeyEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val interactions: SharedFlow<KeyEvent> = interactionChannel.asSharedFlow()

    fun onInteraction(event: KeyEvent) {
        interactionChannel.tryEmit(event)
    }
}
