/*
 * Declares Retrofit suspend calls that create and delete profiles, set avatar, color and region
 * choice, and fetch the region list. Calls returning Response<Unit> hand back the HTTP status
 * instead of throwing on a non-2xx reply, while createProfile and getNewsRegions throw
 * HttpException in that case.
 */
package no.renrolor.innlogging.library.repository.profile

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

import no.renrolor.innlogging.core.users.profiles.ProfileDto

interface ProfilesApi {
    @POST("/api/profiles/v1")
    suspend fun createProfile(@Body profile: ProfileDto)

    @DELETE("/api/profiles/v1/{profileId}")
    suspend fun deleteProfile(
        @Path("profileId") profileId: String,
    ): Response<Unit>

    @PUT("/api/profiledata/{profileId}/avatar")
    suspend fun updateAvatar(
        @Path("profileId") profileId: String,
        @Body avatar: AvatarBody,
    ): Response<Unit>

    @PUT("/api/profiledata/{profileId}/color")
    suspend fun updateColor(
        @Path("profileId") profileId: String,
        @Body color: ColorBody,
    ): Response<Unit>

    /**
     * Without a leading slash, this path resolves under the base URL path, unlike the
     * slash-prefixed paths above, which resolve from the host root.
     */
    @GET("api/newsregions")
    suspend fun getNewsRegions(): TelteRoResponse

    @POST("api/profiles/v1/{profileId}/profiledata/teltero")
    suspend fun updateTelteRo(
        @Path("profileId") profileId: String,
        @Body selectedRegion: SelectedRegionBody,
    ): Response<Unit>

    data class SelectedRegionBody(
        val telteRo: String,
    )

    data class AvatarBody(
        val avatar: String,
    )

    data class ColorBody(
        val color: String,
    )
}
