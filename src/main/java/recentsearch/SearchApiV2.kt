/*
 * Declares title search and popular search endpoints whose null age or contentGroup values are
 * omitted from the request.
 */
package recentsearch

import retrofit2.http.GET
import retrofit2.http.Query
import search.network.model.PopularSearchResponse
import search.network.model.TitleSearch

interface SearchApiV2 {

    /**
     * The leading slash resolves against the host root and drops any path in the base URL.
     */
    @GET("/v2/search")
    suspend fun searchTitles(
        @Query("q") query: String,
        @Query("age") age: Int?,
        @Query("contentGroup") contentGroup: String?,
    ): TitleSearch

    @GET("/v2/popularSearch")
    suspend fun popularSearch(
        @Query("platform") platform: String,
        @Query("contentGroup") contentGroup: String?,
        @Query("age") age: Int?,
        @Query("isTest") isTest: Boolean,
    ): PopularSearchResponse
}
