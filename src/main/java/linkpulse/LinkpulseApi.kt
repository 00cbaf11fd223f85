package linkpulse

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * Log endpoint for traffic measurement. The Retrofit instance has no converter, so the body is
 * returned raw.
 */
interface LinkpulseApi {
    @GET("/")
    suspend fun log(@QueryMap fields: Map<String, String>): ResponseBody
}
