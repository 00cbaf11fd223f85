/*
 * Retrofit service that suspends while fetching the /child resource as AvatarsWrapperDto.
 */
package torvazo

import no.renrolor.tv.library.login.avatars.api.AvatarsWrapperDto
import retrofit2.http.GET

internal interface TorvaZoApi {

    @GET("/child")
    suspend fun getTorvaZo(): AvatarsWrapperDto
}
