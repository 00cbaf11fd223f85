/*
 * Retrofit call reading one schedule date as a LocalDate from a fixed endpoint.
 */
package tv.epg.network

import retrofit2.http.GET
import java.time.LocalDate

interface ScheduleDateApi {
    @GET("/maks-sendeskjemadato")
    suspend fun getSchedulingDate(): LocalDate
}
