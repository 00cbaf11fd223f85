/*
 * Posts to a URL supplied at call time, returning the raw response.
 */
package no.renrolor.innlogging.library.magic

import retrofit2.Response

import retrofit2.http.POST
import retrofit2.http.Url

internal interface MagicApi {
    @POST
    suspend fun verify(@Url url: String): Response<VerifyResponse>
}
