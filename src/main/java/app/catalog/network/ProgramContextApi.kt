/*
 * Declares a Retrofit suspend call that fetches one program's context by ID as ProgramsContextDto.
 */
package app.catalog.network

import retrofit2.http.GET
import retrofit2.http.Path
import no.renrolor.tv.library.series.data.network.model.programcontext.ProgramsContextDto

interface ProgramContextApi {

    /**
     * The leading slash resolves this path from the host root and drops any path in the base URL.
     */
    @GET("/tv/catalog/programsContext/{programId}")
    suspend fun fetchProgramContext(
        @Path("programId") programId: String,
    ): ProgramsContextDto

}
