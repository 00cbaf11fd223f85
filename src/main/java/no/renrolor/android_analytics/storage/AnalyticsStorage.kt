/*
 * Returns a lasting client id from shared preferences; on first use it creates a random UUID and
 * saves it with a synchronous commit on the IO dispatcher, so later calls get the same value.
 */
package no.renrolor.android_analytics.storage

import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID

class AnalyticsStorage(
    private val sharedPrefs: SharedPreferences
) {

    suspend fun getAnalyticsCid(): String {
        return withContext(Dispatchers.IO) {
            sharedPrefs.getString("ANALYTICS_CID", null) ?: UUID.randomUUID()
                .toString().also {
                    sharedPrefs.edit().putString("ANALYTICS_CID", it).commit()
                }
        }
    }
}
