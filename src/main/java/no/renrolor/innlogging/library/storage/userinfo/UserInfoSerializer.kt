/*
 * Converts UserInfo to and from JSON with a Moshi adapter that is created on first use, and runs
 * both conversions on the IO dispatcher.
 */
package no.renrolor.innlogging.library.storage.userinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import no.renrolor.innlogging.core.users.UserInfo

internal class UserInfoSerializer(moshi: Moshi) {
    private val adapter: JsonAdapter<UserInfo> by lazy { moshi.adapter(UserInfo::class.java) }

    suspend fun deserialize(jsonString: String): UserInfo? {
        return withContext(Dispatchers.IO) {
            try {
                // Any Throwable from parsing is logged and turned into null, so callers see
                // unreadable data as no data.
                adapter.fromJson(jsonString)
            } catch (t: Throwable) {
                // The log line leaves out the raw JSON of the user info.
                Logger.error("Could not deserialize userInfo")
                null
            }
        }
    }

    suspend fun serialize(userInfo: UserInfo): String? {
        return withContext(Dispatchers.IO) {
            try {
                adapter.toJson(userInfo)
            } catch (t: Throwable) {
                // This message includes the user id but not the JSON.
                Logger.error("Could not serialize userInfo for user ${userInfo.userId}")
                null
            }
        }
    }

}
