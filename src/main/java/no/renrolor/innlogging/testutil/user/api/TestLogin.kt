/*
 * Declares Retrofit suspend calls that create and delete test users and log them in at the token
 * endpoint. A created User carries the email and password that loginUser can send as a
 * form-encoded password grant, which returns Tokens. Every call takes its own Authorization header
 * value.
 */
package no.renrolor.innlogging.testutil.user.api

import no.renrolor.innlogging.core.tokens.Tokens
import no.renrolor.innlogging.testutil.user.model.User
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface TestLogin {

    @POST("/api/testusers/innlogging-android/generate")
    suspend fun createUser(@Header("Authorization") authHeader: String): User

    @POST("/api/testusers/innlogging-android")
    suspend fun createUserWithChildProfileConsent(
        @Header("Authorization") authHeader: String,
        @Body body: TestLoginBody
    ): User

    @DELETE("/api/testusers/innlogging-android/{userId}")
    suspend fun deleteUser(
        @Path("userId") userId: String,
        @Header("Authorization") authHeader: String
    )

    @DELETE("/api/testusers/innlogging-android")
    suspend fun deleteAllUsers(
        @Header("Authorization") authHeader: String
    )

    /**
     * The password field is marked encoded, so Retrofit sends it as given and callers must
     * URL-encode it first. Because authHeader follows defaulted fields, callers that skip those
     * defaults must pass it by name.
     */
    @FormUrlEncoded
    @POST("/connect/token")
    suspend fun loginUser(
        @Field("username") username: String,
        @Field(value = "password", encoded = true) password: String,
        @Field("grant_type") grantType: String = "password",
        @Field("scope") scope: String = "openid profile email profile-api psapi-userdata offline_access",
        @Header("Authorization") authHeader: String
    ): Tokens
}
