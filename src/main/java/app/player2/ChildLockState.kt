/*
 * Builds a cold Flow: each collect starts its own upstream collection and maps every session state
 * to a boolean, which is false while logged out.
 */
package app.player2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import app.profile.data.ActiveProfile
import app.profile.data.SessionState

// Emits whether the current session has a child profile active.
class ChildLockState(
    private val upstream: StateFlow<SessionState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Nothing is deduplicated here, so distinct session states can emit the same boolean twice
        // in a row.
        upstream.collect { sessionState ->
            collector.emit(
                sessionState is SessionState.LoggedIn && sessionState.activeProfile is ActiveProfile.ActiveChild,
            )
        }
    }
}
