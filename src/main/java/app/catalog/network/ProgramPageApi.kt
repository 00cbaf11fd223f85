package app.catalog.network

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import adapters.content.ContentResult
import no.renrolor.tv.library.series.data.network.model.program.ProgramPageDto

interface ProgramPageApi {

    /**
     * The leading slash resolves from the host root, unlike the relative paths in SeriesApi.
     */
    @GET("/tv/catalog/programs/{programId}")
    suspend fun fetchProgramPage(
        @Path("programId") programId: String,
        @Query("contentGroup") contentGroup: String?,
        @Query("ageRestriction") ageRestriction: String?,
    ): ContentResult<ProgramPageDto>

    /**
     * The link is used as given: absolute links replace the base URL, relative ones resolve
     * against it, and both queries are appended (a null one is left out).
     */
    @GET
    suspend fun fetchProgramPageByLink(
        @Url programPageLink: String,
        @Query("contentGroup") contentGroup: String?,
        @Query("ageRestriction") ageRestriction: String?,
    ): ContentResult<ProgramPageDto>
}
