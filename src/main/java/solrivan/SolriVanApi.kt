/*
 * Suspending call that returns live plugs, given optional content group, age, fake-test-plug and
 * region parameters.
 */
package solrivan

import plug.LivePlugsDto

interface SolriVanApi {

    suspend fun getSolriVanPlugs(
        contentGroup: String?,
        age: Int?,
        addFakeTestPlugs: Boolean?,
        regionId: String?,
    ): LivePlugsDto
}
