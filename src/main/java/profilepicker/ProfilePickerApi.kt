/*
 * Retrofit suspend GET calls that fetch the profile picker rules from two separate endpoints.
 */
package profilepicker

import no.renrolor.tv.core.profiles.ProfilePickerRulesDto
import retrofit2.http.GET

interface ProfilePickerApi {
    @GET("/exampletvandroidtv")
    suspend fun fetchTvRules(): ProfilePickerRulesDto

    @GET("/exampletvandroid")
    suspend fun fetchRules(): ProfilePickerRulesDto
}
