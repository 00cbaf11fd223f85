/*
 * Decides whether a series gets the Christmas calendar treatment by combining a feature flag with
 * a ";"-separated series id list read from Firebase Remote Config. isEnabledFor checks the flag,
 * splits the remote string and tests membership through a fresh State, never touching stateFlow,
 * which starts empty.
 */
package library.series.data

import app.preferences2.FeatureFlagKey
import app.preferences2.FeatureFlagProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.MutableStateFlow
import no.renrolor.tv.core.common.navigation.model.SeriesNavigationModel

/**
 * Holds the remote config for the "Christmas calendar" feature
 */
class ChristmasCalendarConfig(private val firebaseRemoteConfig: FirebaseRemoteConfig) {

    data class State(
        val christmasCalendars: List<String>
    ) {

        fun containsSeriesId(seriesId: String): Boolean {
            // Exact, case-sensitive match with no trimming, so a list read from "a; b" holds " b"
            // and does not match "b".
            return christmasCalendars.any { seriesId == it }
        }
    }

    val stateFlow by lazy { MutableStateFlow(State(emptyList())) }

    /**
     * True when the Android TV calendar flag is on and the series is in the remote ";"-separated
     * id list.
     */
    fun isEnabledFor(navigationModel: SeriesNavigationModel, featureFlags: FeatureFlagProvider): Boolean {
        // Returns before any remote config read when the flag is off.
        if (!featureFlags.isEnabled(FeatureFlagKey.CHRISTMAS_CALENDAR_ANDROIDTV)) return false
        // "snoefall;stjernestoev" splits into two ids.
        val seriesIds = firebaseRemoteConfig.getString("androidtv_christmas_2023_series_ids").split(";")
        return State(seriesIds).containsSeriesId(navigationModel.seriesId.id)
    }

    companion object {
        internal const val SNOEFALL_ID = "snoefall"
        internal const val SNOEFALL_2_ID = "snoefall-2"
        internal const val JULEKALENDER_ID = "24-stjerners-julekalender"
        internal const val JUL_I_SVINGEN_ID = "jul-i-svingen"
        internal const val FANTORANGENS_JUL_ID = "fantorangens-jul"
        internal const val STJERNESTOEV_ID = "stjernestoev"
    }
}
