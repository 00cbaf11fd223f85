/*
 * Sends a raw event string to the personal analytics API as a text/plain request body, running on
 * the given dispatcher, which defaults to IO. The HTTP outcome becomes an ApiResult: Success for a
 * successful response, or Error carrying the status code otherwise.
 */
package no.renrolor.android_analytics.network

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class PersonalAnalyticsRepository(
    internal val personalAnalyticsApi: PersonalAnalyticsApi,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun logEvent(body: String): ApiResult<Unit> {
        return withContext(dispatcher) {
            try {
                val mediaType = "text/plain".toMediaType()
                val requestBody = body.toRequestBody(mediaType)

                val response = personalAnalyticsApi.logEvent(requestBody)

                if (response.isSuccessful) {
                    ApiResult.Success(Unit)
                } else {
                    ApiResult.Error(Throwable("Error while posting event. Code: ${response.code()}"))
                }
            } catch (e: Exception) {
                // Any exception thrown while building or sending the request comes back as an
                // Error value instead of propagating to the caller.
                ApiResult.Error(e)
            }
        }
    }
}
