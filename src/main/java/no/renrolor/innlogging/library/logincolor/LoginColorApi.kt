/*
 * Retrofit endpoint fetching the default palette, sending newLook as the new-look query flag.
 */
package no.renrolor.innlogging.library.logincolor

import retrofit2.http.GET
import retrofit2.http.Query

interface LoginColorApi {
    @GET("/api/colorpalettes/default")
    suspend fun getDefaultLoginColors(@Query("new-look") newLook: Boolean = false): DefaultColors
}
