/*
 * Decides whether a feature flag key is on. A local override kept in shared preferences wins;
 * otherwise the value comes from Firebase Remote Config. resolveFlag checks the override switch
 * first and falls back to resolveRemote. resolveRemote reads the remote string as a minimum
 * version code, as a beta-build marker or as a boolean. Results for remote-capable keys are
 * computed once, at construction; other keys are resolved again on every isEnabled call.
 */
package featureflags

import android.annotation.SuppressLint
import android.content.SharedPreferences
import androidx.core.content.pm.PackageInfoCompat
import app.common.PackageInfos.getPackageInfo2
import app.context.ContextHolder
import app.preferences2.FeatureFlagKey
import app.preferences2.FeatureFlagProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import logging.Logger
import no.renrolor.tv.core.common.logging.NonFatal

class FeatureFlagStore(
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    val sharedPreferences: SharedPreferences,
    private val contextHolder: ContextHolder
) : FeatureFlagProvider {

    /**
     * A null entry means the key is resolved on each lookup. A non-null entry is never replaced,
     * so later overrides or remote fetches do not reach remote-capable keys within this instance.
     */
    val cachedFlags = mutableMapOf<FeatureFlagKey, FeatureFlag?>()

    init {
        FeatureFlagKey.entries.forEach {
            // Remote flags are resolved up front, the others on every lookup
            cachedFlags[it] = if (it.remoteCapable) resolveFlag(it) else null
        }
    }

    override fun isEnabled(featureFlag: FeatureFlagKey): Boolean {
        return (cachedFlags[featureFlag] ?: resolveFlag(featureFlag)).isEnabled
    }

    fun resolveRemote(featureFlag: FeatureFlagKey): FeatureFlag.RemoteConfig {
        val value = firebaseRemoteConfig.getValue(featureFlag.key)
        val asString = value.asString()
        // Any numeric string is treated as a version code, so remote "0" or "1" is compared with
        // the app version rather than read as a boolean.
        val versionCode = asString.toLongOrNull()
        // Only provide remote value if we actually got it from down the pipe.
        val remoteValue = asString.takeIf { value.source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE }
        val context = contextHolder.context
        // Example: remote "120" is enabled on an app with version code 125 and disabled on one
        // with 119.
        val isEnabled = if (versionCode != null) {
            // Enabled if app version code is equal or greater than remote version code
            PackageInfoCompat.getLongVersionCode(context.getPackageInfo2()) >= versionCode
        } else {
            // Lowercasing lets "Beta" match too. A versionName such as "2.3_beta", or one
            // containing ".debug", enables the flag; a null versionName disables it.
            when (asString.lowercase()) {
                // Special case to enable for beta
                "beta" -> context.getPackageInfo2().versionName?.lowercase()?.let { name ->
                    name.endsWith("_beta") || name.contains(".debug")
                } ?: false
                else -> try {
                    value.asBoolean()
                } catch (illegalArgument: IllegalArgumentException) {
                    Logger.report(NonFatal(
                        "Remote Config value  could not be converted to boolean",
                        "flag: $featureFlag, value: $asString",
                        illegalArgument
                    ))
                    false
                }
            }
        }

        return FeatureFlag.RemoteConfig(remoteValue, isEnabled)
    }

    @SuppressLint("ApplySharedPref")
    fun clearOverrides(list: List<FeatureFlagKey>) {
        // The override switch is written as false rather than removed, so resolveFlag takes the
        // remote path afterwards. commit writes synchronously, and cachedFlags is not touched.
        sharedPreferences.edit().apply {
            list.forEach { key ->
                remove("config_${key.key}")
                putBoolean("config_override_${key.key}", false)
            }
        }.commit()
    }

    fun resolveFlag(featureFlag: FeatureFlagKey): FeatureFlag {
        // Both preferences default to false, so an active override with no stored value reads as
        // disabled.
        return if (sharedPreferences.getBoolean("config_override_${featureFlag.key}", false)) {
            FeatureFlag.Overridden(sharedPreferences.getBoolean("config_${featureFlag.key}", false))
        } else {
            resolveRemote(featureFlag)
        }
    }
}
