/*
 * Fetches recommendations from a link's href and returns the body, or null when the response is
 * unsuccessful.
 */
package lansator.network

import no.renrolor.tv.core.common.SimpleLinkDto

class LansaTorRepository(
    private val lansaTorApi: LansaTorApi,
) {
    suspend fun getRecommendations(simpleLinkDto: SimpleLinkDto) =
        lansaTorApi.fetchLansaTor(url = simpleLinkDto.href).body()
}
