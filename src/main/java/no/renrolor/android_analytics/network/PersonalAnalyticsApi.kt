/*
 * Retrofit endpoint that posts a prebuilt request body to collectPersonalEvent, returning an empty
 * response.
 */
package no.renrolor.android_analytics.network

import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface PersonalAnalyticsApi {

    @POST("/collectPersonalEvent")
    suspend fun logEvent(@Body body: RequestBody): Response<Unit>
}
