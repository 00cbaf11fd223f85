/*
 * Retrofit API for one profile's settings: a GET reads them into a ProfileSettingsWrapperDto, and
 * a PUT sends a live-subtitles body to that profile's update path.
 */
package profilesettings

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import no.renrolor.tv.library.login.profilesettings.api.ProfileSettingsWrapperDto
import no.renrolor.tv.library.login.profilesettings.api.PutLiveSubtitlesBody

interface ProfileSettingsService {

    @GET("/tv/{profileId}")
    suspend fun fetchProfileSettings(
        @Path("profileId") profileId: String,
    ): ProfileSettingsWrapperDto

    /**
     * Response<Unit> hands back a non-2xx status as a value rather than throwing, so callers must
     * check it themselves.
     */
    @PUT("/tv/{profileId}/update")
    suspend fun updateLiveSubtitles(
        @Path("profileId") profileId: String,
        @Body body: PutLiveSubtitlesBody,
    ): Response<Unit>
}
