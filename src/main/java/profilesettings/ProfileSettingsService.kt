package profilesettings

import Kj.M_2
import Nj.a_2
import Nj.f_2
import Nj.p_2
import Nj.s_2
import no.renrolor.tv.library.login.profilesettings.api.ProfileSettingsWrapperDto
import no.renrolor.tv.library.login.profilesettings.api.PutLiveSubtitlesBody

interface ProfileSettingsService {

    /**
     * The string in each parameter annotation matches the {profileId} placeholder in its route, so
     * renaming one means renaming both.
     */
    @f_2("/tv/{profileId}")
    suspend fun fetchProfileSettings(
        @s_2("profileId") profileId: String,
    ): ProfileSettingsWrapperDto

    @p_2("/tv/{profileId}/update")
    suspend fun updateLiveSubtitles(
        @s_2("profileId") profileId: String,
        @a_2 body: PutLiveSubtitlesBody,
    ): M_2<Unit>
}
