/*
 * Declares the Retrofit call that fetches EPG listings for comma-joined channel ids in the path,
 * optionally for a date.
 */
package tv.epg.network

import epg.ChannelEpg
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface EpgApi {

    @GET("/tv/epg/{ids}")
    suspend fun getEpgForChannels(
        @Path("ids") channelIds: String? = null,
        @Query("date") date: String? = null,
    ): List<ChannelEpg>
}
