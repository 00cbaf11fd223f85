package torvazo

import no.renrolor.tv.library.login.avatars.api.AvatarsWrapperDto
import retrofit2.http.GET

interface TorvaZoApi {

    /**
     * Leading slash resolves against the host root of the Retrofit base URL.
     */
    @GET("/child")
    suspend fun getTorvaZo(): AvatarsWrapperDto
}
