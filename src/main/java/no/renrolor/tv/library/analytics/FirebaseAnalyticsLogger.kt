package no.renrolor.tv.library.analytics

import android.content.Context
import android.os.Bundle
import app.profile.data.ProfileStore
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's Firebase Analytics logger; events go to [firebaseAnalytics] unchanged.
 */
class FirebaseAnalyticsLogger(
    private val context: Context,
    val firebaseAnalytics: FirebaseAnalytics,
    private val profileStore: ProfileStore,
) {
    /** Values of the DEVICE_TYPE user property. */
    enum class DeviceType { AndroidTV, Tablet, Phone }

    fun logEvent(name: String, params: Bundle?) {
        firebaseAnalytics.logEvent(name, params)
    }
}
