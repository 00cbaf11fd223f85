/*
 * Lazily builds one NpawPlugin and hands it out only while both the constructor's enabled flag and
 * the NPAW feature flag are on; otherwise callers get null. Both flags are checked on every call,
 * so turning the feature flag off and on again returns the same cached plugin.
 */
package app.player2

import android.app.Application
import app.common.PackageInfos.getPackageInfo2
import app.preferences2.FeatureFlagKey
import app.preferences2.FeatureFlagProvider
import com.npaw.NpawPlugin
import com.npaw.core.options.AnalyticsOptions
import com.npaw.core.util.extensions.Log

class NpawPluginProvider(
    private val application: Application,
    private val featureFlags: FeatureFlagProvider,
    private val enabled: Boolean,
) {

    private var npawPlugin: NpawPlugin? = null

    fun getNpawPlugin(): NpawPlugin? {
        if (enabled && featureFlags.isEnabled(FeatureFlagKey.NPAW)) {
            // The Elvis returns the cached plugin, so the builder below runs only while npawPlugin
            // is still null.
            return npawPlugin ?: run {
                val npawPluginBuilder = NpawPlugin.Builder(application, "YOUR_NPAW_ACCOUNT_CODE")
                val analyticsOptions = AnalyticsOptions(
                    AnalyticsOptions.Builder()
                        .appName("Sample Player")
                        .appReleaseVersion(
                            application.getPackageInfo2().versionName,
                        ),
                )
                analyticsOptions.autoDetectBackground = false
                npawPluginBuilder.setAnalyticsOptions(analyticsOptions)
                npawPluginBuilder.setLogLevel(Log.Level.SILENT)
                val npawPlugin = npawPluginBuilder.build()

                this.npawPlugin = npawPlugin
                npawPlugin
            }
        } else {
            return null
        }
    }
}
