/*
 * Carries the app id, name and version sent as aid, an and av.
 */
package no.renrolor.android_analytics.mapper

data class AppInfo(
    val appId: String,
    val appVersion: String,
    val appName: String,
)
