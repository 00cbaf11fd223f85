/*
 * Declares Retrofit endpoints for login: suspend calls that POST form fields to connect/token and
 * decode a Tokens body, and GETs that return an unexecuted Call<Any> for authorize and web pages.
 * The token calls differ mainly by grant_type, which most of them fix with a default, so one
 * endpoint serves code exchange, refresh, identity swap, per-sub tokens and user removal. The
 * challenge sent to getAuth must match the verifier later sent to getTokens. Retrofit leaves out
 * any nullable query or field argument that is null.
 */
package no.renrolor.innlogging.library.repository.login

import retrofit2.Call
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Field
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import no.renrolor.innlogging.core.tokens.Tokens

interface LoginServiceApi {

    /**
     * Exchanges an authorization code for tokens; grant_type has no default here, and a suspend
     * Retrofit call throws on a non-2xx reply instead of returning.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("connect/token")
    suspend fun getTokens(
        @Field("grant_type") grantType: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("scope") scope: String,
        @Field("code_verifier") codeVerifier: String?,
        @Field("code") code: String,
        @Query("debug") debug: String? = null,
        @Query("device_name") deviceName: String
    ): Tokens

    /**
     * Defaults ask for a fresh login, a code returned in the query and an S256 challenge, so
     * codeChallenge must be the SHA-256 of the verifier later passed to getTokens; debug is sent
     * by default here, while elsewhere it defaults to null and is left out.
     */
    @GET("core/connect/authorize")
    fun getAuth(
        @Query("client_id") clientId: String,
        @Query("prompt") prompt: String = "login",
        @Query("response_type") responseType: String = "code",
        @Query("redirect_uri") redirectUri: String,
        @Query("scope") scope: String,
        @Query("state") state: String = "AddLater",
        @Query("nonce") nonce: String,
        @Query("response_mode") responseMode: String = "query",
        @Query("display") display: String = "touch",
        @Query("code_challenge") codeChallenge: String,
        @Query("code_challenge_method") codeChallengeMethod: String = "S256",
        @Query("acr_values") acrValues: String,
        @Query("debug") debug: String? = "debug",
        @Query("device_name") deviceName: String
    ): Call<Any>

    /**
     * Gets tokens for the given sub with the current refresh token; reason is non-null, so it is
     * added to the URL even at its default.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded", "Accept: application/json")
    @POST("connect/token")
    suspend fun tokenForSub(
        @Field("grant_type") grantType: String = "token_for_sub",
        @Field("sub") sub: String,
        @Field("scope") scope: String,
        @Field("refresh_token") refreshToken: String,
        @Query("device_name") deviceName: String,
        @Query("reason") refreshReason: String = ""
    ): Tokens

    /**
     * Switches to subject and returns tokens in the same response.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded", "Accept: application/json")
    @POST("connect/token")
    suspend fun switchIdentityAndRefreshTokens(
        @Field("grant_type") grantType: String = "swap_sub",
        @Field("scope") scope: String,
        @Field("refresh_token") refreshToken: String,
        @Field("sub") subject: String,
        @Query("device_name") deviceName: String
    ): Tokens

    /**
     * Refreshes tokens without any sub.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded", "Accept: application/json")
    @POST("connect/token")
    suspend fun refreshTokens(
        @Field("grant_type") grantType: String = "refresh_token",
        @Field("scope") scope: String,
        @Field("refresh_token") refreshToken: String,
        @Query("device_name") deviceName: String
    ): Tokens

    /**
     * Removes a user through the token endpoint and still decodes a Tokens body; a null subjectId
     * leaves sub out of the form.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded", "Accept: application/json")
    @POST("connect/token")
    suspend fun logOutUser(
        @Field("grant_type") grantType: String = "remove_user",
        @Field("scope") scope: String,
        @Field("refresh_token") refreshToken: String,
        @Field("sub") subjectId: String?,
        @Query("device_name") deviceName: String
    ): Tokens

    /**
     * The leading slash makes Retrofit resolve this from the host root, dropping any path in the
     * base URL, while relative paths such as connect/token are appended to it.
     */
    @GET("/sso/loggetinn/android")
    fun getSSOLoggedIn(
        @Query("display") display: String = "touch",
        @Query("exitUrl") exitUrl: String,
        @Query("productName") productName: String,
        @Query("debug") debug: String? = null,
        @Query("nrksession") nrkSession: String?
    ): Call<Any>

    @GET("bruker/region")
    fun getTelteRo(
        @Query("nrksession") nrkSession: String?,
        @Query("exitUrl") exitUrl: String,
        @Query("autoExit") autoExit: Boolean
    ): Call<Any>

    @GET("/sso/loggut/android")
    fun getLogout(
        @Query("display") display: String = "touch",
        @Query("exitUrl") exitUrl: String,
        @Query("debug") debug: String? = null,
        @Query("nrksession") nrkSession: String?
    ): Call<Any>
    @GET("barneprofiler/{profileId}")
    fun getEditChild(
        @Path("profileId") profileId: String,
        @Query("nrksession") nrkSession: String?
    ): Call<Any>

    /**
     * Differs from getAddChildProfile only in its path; both default isonboarding to true.
     */
    @GET("barneprofiler/kanskjeferdigstille")
    fun getAddChildProfileOnboarding(
        @Query("avatar") avatar: String?,
        @Query("color") color: String?,
        @Query("exitUrl") exitUrl: String,
        @Query("debug") debug: String? = null,
        @Query("isonboarding") isOnboarding: Boolean = true,
        @Query("nrksession") nrkSession: String?
    ): Call<Any>

    @GET("barneprofiler/ferdigstille")
    fun getAddChildProfile(
        @Query("avatar") avatar: String?,
        @Query("color") color: String?,
        @Query("exitUrl") exitUrl: String,
        @Query("debug") debug: String? = null,
        @Query("isonboarding") isOnboarding: Boolean = true,
        @Query("nrksession") nrkSession: String?
    ): Call<Any>

    @GET("barneprofiler/ferdigstilleflere")
    fun getChildProfiles(
        @Query("exitUrl") exitUrl: String,
        @Query("debug") debug: String? = null,
        @Query("nrksession") nrkSession: String?
    ): Call<Any>

    @GET("bruker")
    fun getEdit(
        @Query("nrksession") nrkSession: String?
    ): Call<Any>

    @GET("passord/skriv")
    fun password(
        @Query("redirectUrl") redirectUrl: String,
        @Query("exitUrl") exitUrl: String
    ): Call<Any>

    @GET("fiks")
    fun applyConsent(
        @Query("requirements") requirements: String,
        @Query("exitUrl") exitUrl: String
    ): Call<Any>

    @GET("profil/verifiseridentitet")
    fun getNorwegianResidencyAuthorization(
        @Query("display") display: String = "touch",
        @Query("exitUrl") exitUrl: String,
        @Query("debug") debug: String? = null,
        @Query("nrksession") nrkSession: String?
    ): Call<Any>

    /**
     * Takes exit_url, not the exitUrl used elsewhere.
     */
    @GET("samtykke/{userHash}")
    fun getConsent(
        @Path("userHash") userHash: String,
        @Query("exit_url") exitUrl: String,
        @Query("nrksession") nrkSession: String?
    ): Call<Any>
}
