package solrivan

import plug.LivePlugsDto

interface SolriVanApi {

    /**
     * Optional parameters may be null to leave them unset.
     */
    suspend fun getSolriVanPlugs(
        id: String,
        limit: Int?,
        includeHidden: Boolean?,
        sort: String?,
    ): LivePlugsDto
}
