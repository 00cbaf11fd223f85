/*
 * Retrofit interface whose suspend call fetches the logon launch promotions document.
 */
package app.promotions

import app.login.VelviBexAtLaunchEnabledDto
import retrofit2.http.GET

internal interface PromotionsApi {

    @GET("/promotions/logon/launch/exampletvandroid")
    suspend fun getLogonPromotions(): VelviBexAtLaunchEnabledDto
}
