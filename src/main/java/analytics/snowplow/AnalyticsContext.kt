/*
 * Supplies the global contexts for the Snowplow tracker. Every event is accepted, and each one
 * gets the settings entity plus, while a profile is active, a user entity built from that
 * profile's id.
 */
package analytics.snowplow

import app.profile.data.ProfileStore
import app.common.PreferenceStore
import app.profile.data.activeProfile
import com.snowplowanalytics.snowplow.event.AbstractEvent
import com.snowplowanalytics.snowplow.globalcontexts.ContextGenerator
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson
import snowplow.types.SettingsEntity
import snowplow.types.SnowplowNrkUser

internal class AnalyticsContext(
    private val profileProvider: ProfileStore,
    settingsStorage: PreferenceStore,
) : ContextGenerator {
    /**
     * Built once at construction from the environment name, so later preference changes do not
     * reach it.
     */
    val analyticsSettings = SettingsEntity(settingsStorage.environmentName()).toSelfDescribing()

    /**
     * Accepting every event means both contexts are attached to all tracked events.
     */
    override fun filterEvent(event: AbstractEvent): Boolean = true

    /** The settings entity, and the user entity of the active profile while one is logged in. */
    override fun generateContexts(event: AbstractEvent): List<SelfDescribingJson?> =
        listOf(analyticsSettings, profileProvider.session.activeProfile?.let { SnowplowNrkUser(it.profileId).toSelfDescribing() })
}
