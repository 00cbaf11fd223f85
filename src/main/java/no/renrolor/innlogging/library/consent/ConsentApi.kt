/*
 * Declares the consent endpoints as a Retrofit interface of suspend functions. Accept, postpone
 * and forgotten-password calls return the bare HTTP response, so callers judge success by its
 * status. Delete returns its body as a string. The user-info lookup returns the parsed body
 * directly.
 */
package no.renrolor.innlogging.library.consent

import retrofit2.Response

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface ConsentApi {

    // <editor-fold desc="Consent">

    @POST("/api/consent/accept/{terms_id}")
    @Headers("Accept: application/json")
    suspend fun acceptUserTerms(@Path("terms_id") termsId: String): Response<Unit>

    @POST("/api/consent/postpone/{terms_id}")
    @Headers("Accept: application/json")
    suspend fun postponeUserTerms(@Path("terms_id") termsId: String): Response<Unit>

    // </editor-fold>


    // <editor-fold desc="Forgot password and delete user">

    @POST("/api/consent/forgottenPassword")
    @Headers("Accept: application/json")
    suspend fun forgottenPassword(): Response<Unit>

    /**
     * Retrofit's plain DELETE annotation cannot carry a body, so the generic HTTP annotation with
     * hasBody is used to send the password as a form-encoded field.
     */
    @HTTP(method = "DELETE", path = "/api/consent/me", hasBody = true)
    @FormUrlEncoded
    @Headers("Accept: application/json")
    suspend fun deleteUser(@Field("password") password: String): Response<String>

    // </editor-fold>


    // <editor-fold desc="Consent user info">

    @GET("/brukervilkaar/{terms_id}")
    @Headers("Accept: application/json")
    suspend fun getConsentUserInfo(@Path("terms_id") termsId: String): ConsentUserInfo

    // </editor-fold>
}
