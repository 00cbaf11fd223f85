/*
 * Declares a Retrofit suspend call that loads recommendations from a given link with optional
 * content group and age queries.
 */
package app.catalog.network

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url
import recommendations.RecommendationsDto

interface RecommendationApi {

    /**
     * Retrofit leaves null query values out.
     */
    @GET
    suspend fun fetchRecommendations(
        @Url recommendationLink: String,
        @Query("contentGroup") contentGroup: String?,
        @Query("age") age: String?,
    ): RecommendationsDto
}
