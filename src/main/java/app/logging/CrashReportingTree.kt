/*
 * Forwards error-level Timber logs to Firebase Crashlytics and tags each report with a per-install
 * ID kept in preferences. Each log call first makes sure the ID exists and sets it as both user ID
 * and custom key. It then writes the message as a breadcrumb, and finally either records the
 * throwable or, for an offline-device error, only logs a line.
 */
package app.logging

import android.util.Log
import androidx.core.content.edit
import app.common.CrashlyticsStringSetter
import preferences.PreferencesProvider
import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.UUID
import no.renrolor.tv.application.NrkTvApplication
import no.renrolor.tv.core.common.DeviceNotOnlineException
import no.renrolor.tv.core.common.logging.NonFatal
import timber.log.Timber

class CrashReportingTree(
    val application: NrkTvApplication
) : Timber.Tree(), CrashlyticsStringSetter {
    override fun setString(key: String, value: String) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value)
    }

    override fun isLoggable(priority: Int): Boolean {
        // Only ERROR and ASSERT pass, so Timber skips log for verbose through warn.
        return priority >= Log.ERROR
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val preferences = PreferencesProvider.getPreferences(application)
        var installationId = preferences.getString("NRK_INSTALLATION_ID", null)
        if (installationId == null) {
            installationId = UUID.randomUUID().toString()
            // Written with commit, so the new ID is on disk before it is reported and later calls
            // reuse it.
            preferences.edit(commit = true) {
                putString("NRK_INSTALLATION_ID", installationId)
            }
        }

        val crashlytics = FirebaseCrashlytics.getInstance()

        crashlytics.setUserId(installationId)

        crashlytics.setCustomKey(
            "NRK_INSTALLATION_ID",
            installationId
        )

        val logMessage = "E/$tag: $message"
        crashlytics.log(logMessage)

        t?.let {
            // A NonFatal wrapper is looked through to its cause; if that cause is null, the else
            // branch records the wrapper.
            val throwable = if (it is NonFatal) it.cause else it
            if (throwable is DeviceNotOnlineException) {
                crashlytics.log(
                    "${throwable.message ?: "Device has no internet connection"}. Cause: ${throwable.cause?.message}. Log message: $message"
                )
            } else {
                val addKeys: CustomKeysAndValues.Builder.() -> Unit = {
                    putString("exception", t.javaClass.name)
                }
                val keysAndValues = CustomKeysAndValues.Builder()
                keysAndValues.addKeys()
                crashlytics.setCustomKeys(keysAndValues.build())
                // The original t is recorded and named in the key, even when it is a NonFatal
                // wrapper.
                crashlytics.recordException(t)
            }
        }
    }
}
