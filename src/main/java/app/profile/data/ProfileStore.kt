/*
 * Exposes the session, a nullable StateFlow of it, and a coroutine scope.
 */
package app.profile.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

interface ProfileStore {
    val session: SessionState

    val sessionFlow: StateFlow<SessionState?>
    val scope: CoroutineScope
}
