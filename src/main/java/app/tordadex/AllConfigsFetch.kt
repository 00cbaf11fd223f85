/*
 * Fetches every config from the proxy API and returns an empty list, after logging, when the call
 * fails.
 */
package app.tordadex

import no.renrolor.tv.core.network.broken.model.BrokenConfigDto
import logging.Logger
import kotlinx.coroutines.CancellationException

class AllConfigsFetch(val repository: TordaDexRepository) {
    suspend operator fun invoke(): List<BrokenConfigDto> {
        return try {
            repository.brokenProxyApi.getAllConfigs()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the calling coroutine still stops instead of receiving
            // an empty list.
            throw e
        } catch (e: Exception) {
            Logger.log("Exception::$e")
            emptyList()
        }
    }
}
