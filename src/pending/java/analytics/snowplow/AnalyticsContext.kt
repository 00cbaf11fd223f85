package analytics.snowplow

import app.profile.data.ProfileStore
import app.common.PreferenceStore
import snowplow.types.SettingsEntity

internal class AnalyticsContext(
    private val profileProvider: ProfileStore,
    settingsStorage: PreferenceStore,
) {
    /**
     * Built once at construction, so later changes to the stored settings are not reflected.
     */
    val analyticsSettings = SettingsEntity(settingsStorage.settings).toSelfDescribing()
}
