/*
 * Runs the region sync for one login event on the helper's dispatcher, using the region id the
 * event carries.
 */
package app.channels

import app.profile.data.SessionState
import kotlinx.coroutines.withContext

internal class ObserveLoginEventsJob(
    private val event: SessionState.LoggedIn,
    private val helper: TelteRoSyncHelper
) {
    suspend fun run() {
        withContext(helper.dispatcher) {
            SyncRegionJob(event.telteRo, helper).run()
        }
    }
}
