package profilepicker

import no.renrolor.tv.core.profiles.ProfilePickerRulesDto

interface ProfilePickerApi {
    /**
     * Endpoint for TV devices, selected when appHelper.isTv().
     */
    @Nj.f_2("/exampletvandroidtv")
    suspend fun fetchTvRules(): ProfilePickerRulesDto

    @Nj.f_2("/exampletvandroid")
    suspend fun fetchRules(): ProfilePickerRulesDto
}
