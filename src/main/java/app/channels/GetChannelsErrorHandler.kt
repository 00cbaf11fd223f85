/*
 * Reports the failure as non-fatal, then emits Error so collectors receive a value rather than an
 * exception.
 */
package app.channels

import logging.Logger
import kotlinx.coroutines.flow.FlowCollector
import no.renrolor.tv.core.common.logging.NonFatal

internal suspend fun FlowCollector<ChannelsResult>.onChannelsError(e: Throwable) {
    Logger.report(NonFatal("Fetching epg failed", "", e))
    emit(ChannelsResult.Error)
}
