/*
 * Logs a live event failure as non-fatal and emits ErrorResult in place of an exception.
 */
package app.channels

import logging.Logger
import kotlinx.coroutines.flow.FlowCollector
import no.renrolor.tv.core.common.logging.NonFatal

internal suspend fun FlowCollector<SyncResult>.onLiveEventsError(e: Throwable) {
    Logger.report(NonFatal("Fetching live events failed", "", e))
    emit(SyncResult.ErrorResult)
}
