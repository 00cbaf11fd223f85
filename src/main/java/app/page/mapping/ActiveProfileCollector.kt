/*
 * Forwards each session state's active profile, or null for a null session, to a wrapped collector
 * of profiles.
 */
package app.page.mapping

import app.profile.data.ActiveProfile
import app.profile.data.SessionState
import app.profile.data.activeProfile
import kotlinx.coroutines.flow.FlowCollector

class ActiveProfileCollector(private val downstream: FlowCollector<ActiveProfile?>) : FlowCollector<SessionState?> {
    override suspend fun emit(value: SessionState?) = downstream.emit(value?.activeProfile)
}
