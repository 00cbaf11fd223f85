/*
 * Declares the Retrofit endpoints for signing in a device by activation code. These cover
 * initiating activation, polling for its result, exchanging the activation code for tokens, and
 * revoking a refresh token. As in PKCE, the code_verifier sent to the token endpoint must be the
 * value from which the code_challenge passed to initiate was derived.
 */
package no.renrolor.innlogging.library.repository.login

import no.renrolor.innlogging.core.tokens.Tokens
import no.renrolor.innlogging.core.users.ActivationPostData
import no.renrolor.innlogging.core.users.DeviceActivationResponse
import no.renrolor.innlogging.core.users.PollActivationCodeResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

internal interface DeviceCodeLoginServiceApi {
    /**
     * Retrofit leaves out query parameters whose value is null, so refresh_token, acr_values and
     * the avatar parameter are sent only when supplied.
     */
    @POST("/api/deviceactivation/initiate")
    @Headers("Accept: application/json")
    suspend fun getDeviceActivationCode(
        @Query("client_id") clientId: String,
        @Query("code_challenge") codeChallenge: String,
        @Query("device_identifier") deviceIdentifier: String,
        @Query("device_name") deviceName: String,
        @Query("refresh_token") refreshToken: String? = null,
        @Query("acr_values") acrValues: String? = null,
        @Query("maybe_complete_profile_avatar") avatarId: String? = null
    ): DeviceActivationResponse

    @POST
    suspend fun pollActivationCode(
        @Url pollUrl: String,
        @Body activationPostData: ActivationPostData?
    ): PollActivationCodeResponse

    @POST("/connect/token")
    @FormUrlEncoded
    @Headers(
        "Content-Type: application/x-www-form-urlencoded",
        "Accept: application/json"
    )
    /**
     * scope is marked encoded, so Retrofit sends it unchanged, and the caller must already
     * form-encode it, including the separators between scopes. A null refresh_token field is left
     * out of the body.
     */
    suspend fun getTokenFromDeviceActivationCode(
        @Field("grant_type") grantType: String = "device_activation_code",
        @Field("code") code: String,
        @Field("scope", encoded = true) scope: String,
        @Field("sub") subjectId: String,
        @Field("correlation_id") correlationId: String,
        @Field("code_verifier") codeVerifier: String,
        @Field("refresh_token") refreshToken: String? = null
    ): Tokens

    @POST("/connect/revocation")
    @FormUrlEncoded
    @Headers(
        "Content-Type: application/x-www-form-urlencoded"
    )
    /**
     * Returning the raw Response lets callers read the status code, because error replies do not
     * throw. debug travels as a query parameter even though the rest of the request is
     * form-encoded.
     */
    suspend fun revokeToken(
        @Header("Authorization") authorizationHeader: String,
        @Field("token") tokenToRevoke: String,
        @Field("token_type_hint") tokenTypeHint: String = "refresh_token",
        @Query("debug") debug: String? = null
    ): Response<Unit>
}
