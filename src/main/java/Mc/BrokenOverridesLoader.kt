/*
 * Fetches the overrides from the holder's repository in a coroutine; the result may be null.
 */
package Mc

import no.renrolor.tv.core.network.broken.model.BrokenOverridesDto

class BrokenOverridesLoader(
    private val brokenRepositoryHolder: BrokenRepositoryHolder,
) {
    suspend fun load(): BrokenOverridesDto? = brokenRepositoryHolder.tordaDexRepository.getOverrideIfAvailable()
}
