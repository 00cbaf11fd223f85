/*
 * Retrofit endpoints for one programme: its catalogue page wrapped in ContentResult, and a user's
 * primary action on a piece of content, both filtered by an optional content group and age
 * restriction.
 */
package api

import adapters.content.ContentResult
import content.ContentData
import no.renrolor.tv.library.series.data.network.model.program.ProgramPageDto
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface FilmApi {

    /**
     * Retrofit leaves a query parameter out of the request when its value is null.
     */
    @GET("/tv/catalog/programs/{programId}")
    suspend fun fetchFilm(
        @Path("programId") programId: String,
        @Query("contentGroup") contentGroup: String?,
        @Query("ageRestriction") ageRestriction: String?,
    ): ContentResult<ProgramPageDto>

    @GET("tv/userdata/{userId}/primaryaction/{contentType}/{contentId}")
    suspend fun fetchProgram(
        @Path("userId") userId: String,
        @Path("contentType") contentType: String,
        @Path("contentId") contentId: String,
        @Query("contentGroup") contentGroup: String?,
        @Query("ageRestriction") ageRestriction: String?,
    ): ContentData
}
