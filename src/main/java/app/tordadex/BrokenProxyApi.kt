/*
 * Retrofit service with two config endpoints: one override config named by a path segment, and the
 * list of all configs.
 */
package app.tordadex

import no.renrolor.tv.core.network.broken.model.BrokenConfigDto
import no.renrolor.tv.core.network.broken.model.BrokenOverridesDto
import retrofit2.http.GET
import retrofit2.http.Path

interface BrokenProxyApi {
    @GET("config/{configName}")
    suspend fun getOverrideConfig(@Path("configName") configName: String): BrokenOverridesDto
    @GET("config")
    suspend fun getAllConfigs(): List<BrokenConfigDto>
}
