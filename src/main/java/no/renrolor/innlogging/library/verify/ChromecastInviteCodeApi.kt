/*
 * Declares a Retrofit endpoint that posts a refresh token, an optional code challenge and a
 * subject as a form to api/invitecode/generate, and returns the invite code read from the JSON
 * reply.
 */
package no.renrolor.innlogging.library.verify

import com.squareup.moshi.Json
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface ChromecastInviteCodeApi {

    @FormUrlEncoded
    @Headers(
        value = [
            "Content-Type: application/x-www-form-urlencoded",
            "Accept: application/json"
        ]
    )
    @POST("api/invitecode/generate")
    suspend fun generateInviteCode(@Field("refresh_token") refreshToken: String,
                                   @Field("code_challenge") codeChallenge: String?,
                                   @Field("sub") sub: String): InviteCodeResponse

    /**
     * Moshi maps the JSON field invite_code onto inviteCode.
     */
    data class InviteCodeResponse(@Json(name = "invite_code") val inviteCode: String)
}
