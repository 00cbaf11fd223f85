package app.profile.data

import Kb.PageFlow
import Kb.UiStateFlow

/**
 * Holds the current session; sessionFlow's null value allows a state before any SessionState is
 * known.
 */
interface ProfileStore {
    val session: SessionState

    val sessionFlow: UiStateFlow<SessionState?>
    val scope: PageFlow
}
