/*
 * Builds an ampersand-joined key=value body for an analytics request. It combines the current
 * profile id, the stored cid, the app info, a timestamp and the caller's events, in that fixed
 * order. Values are appended as they are, without escaping.
 */
package no.renrolor.android_analytics.mapper

import no.renrolor.android_analytics.model.ProfileId
import no.renrolor.android_analytics.storage.AnalyticsStorage
import no.renrolor.android_analytics.time.TimestampProvider

public class NetworkBodyBuilder(
    private val analyticsStorage: AnalyticsStorage,
    private val profileId: () -> ProfileId?,
    private val appInfo: AppInfo,
    private val timestampProvider: TimestampProvider,
) {
    public suspend fun build(events: Map<String, String>): String {
        // The profile is read on each build call, and a null profile stops the build with
        // MissingProfileIdException.
        val currentProfileId: ProfileId =
            profileId() ?: throw MissingProfileIdException(Throwable("Profile is null"))

        // Only ampersands in keys are removed, so {"a&b" to "1"} yields "ab=1". Values are
        // inserted unchanged.
        val eventsList = events.map { (key, value) ->
            "${key.replace("&", "")}=$value"
        }.joinToString("&")

        // The leading separator is added only when events exist, so an empty map adds nothing.
        val eventsQuery = if (eventsList.isEmpty()) "" else "&$eventsList"

        return buildString {
            append("nrkUserId=")
            append(currentProfileId.id)
            append("&cid=")
            append(analyticsStorage.getAnalyticsCid())
            append("&aid=")
            append(appInfo.appId)
            append("&an=")
            append(appInfo.appName)
            append("&ts=")
            append(timestampProvider.timestamp)
            append("&av=")
            append(appInfo.appVersion)
            append(eventsQuery)
        }
    }
}
