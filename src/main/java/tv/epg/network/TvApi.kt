/*
 * Retrofit calls for live channel listings, filterable by content group and region, and for EPG
 * entries at a given URL.
 */
package tv.epg.network

import no.renrolor.tv.core.common.model.EpgEntryDto
import no.renrolor.tv.core.common.model.LiveChannelDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface TvApi {
    @GET("/tv/live/plugs")
    suspend fun getLiveChannels(
        @Query("contentGroup") contentGroup: String? = null,
        @Query("regionId") regionId: String? = null,
        @Query("overridePromoInterval") overridePromoInterval: Boolean = false,
    ): List<LiveChannelDto>

    /**
     * The caller supplies the whole URL, and the raw Response lets callers handle a missing body.
     */
    @GET
    suspend fun fetchEpgEntries(@Url next: String): Response<List<EpgEntryDto>>
}
