/*
 * Fetches one named override config. Any failure except cancellation, which is rethrown, is logged
 * and yields null, so callers treat errors like an absent override.
 */
package app.tordadex

import no.renrolor.tv.core.network.broken.model.BrokenOverridesDto
import logging.Logger
import kotlinx.coroutines.CancellationException

class OverrideConfigFetch(private val repository: TordaDexRepository, val configName: String) {
    suspend operator fun invoke(): BrokenOverridesDto? {
        return try {
            repository.brokenProxyApi.getOverrideConfig(configName)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.log("Exception::$e")
            null
        }
    }
}
