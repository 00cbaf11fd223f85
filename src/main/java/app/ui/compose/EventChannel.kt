package app.ui.compose

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Dismiss requests for a dialog: the dialog collects [flow] and runs its exit animation for each
 * request sent with [dismiss].
 */
class EventChannel {
    private val channel = Channel<Unit>(Channel.CONFLATED)

    val flow: Flow<Unit> = channel.receiveAsFlow()

    suspend fun dismiss() {
        channel.send(Unit)
    }
}
