/*
 * Applies one region sync: a non-null id refreshes the stored region from the API, while a null id
 * records the promotion as shown.
 */
package app.channels

import kotlinx.coroutines.CancellationException
import logging.reportNonFatal
import timber.log.Timber

 internal class SyncRegionJob(
    private val regionId: String?,
    private val helper: TelteRoSyncHelper
) {
    suspend fun run() {
        try {
            if (regionId != null) helper.updateTelteRoStorage(regionId)
            else helper.telteRoStorage.recordPromotionShown()
        } catch (t: CancellationException) {
            // Rethrown so that cancellation is not reported as a sync failure.
            throw t
        } catch (e: Exception) {
            reportNonFatal("Unable to sync news region from Api", "", e, Timber)
        }
    }
}
