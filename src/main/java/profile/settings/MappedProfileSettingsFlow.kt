/*
 * Wraps a flow of preferences snapshots so that each collection subscribes upstream and passes
 * every snapshot to a nested collector. That collector reads one JSON string entry, decodes it
 * with a Moshi instance fetched from Koin, and emits it paired with the fixed profile id. Nothing
 * is cached between snapshots.
 */
package profile.settings

import androidx.datastore.preferences.core.Preferences
import app.common.KoinHolder
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.renrolor.tv.library.login.profilesettings.ProfileSettings
import org.koin.core.component.get

// Maps stored preferences to the parsed settings of one profile, or null when absent or unparsable
class MappedProfileSettingsFlow(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<String>,
    private val profileId: String
) : Flow<ProfileIdAndSettings?> {
    override suspend fun collect(collector: FlowCollector<ProfileIdAndSettings?>) {
        // Upstream completion and exceptions propagate unchanged to the caller of collect.
        return upstream.collect(
            MappedProfileSettingsCollector(
                collector,
                key,
                profileId
            )
        )
    }

    class MappedProfileSettingsCollector(
        private val collector: FlowCollector<ProfileIdAndSettings?>,
        private val key: Preferences.Key<String>,
        private val profileId: String
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // Every snapshot yields exactly one downstream emission, so removing the key produces
            // null rather than silence.
            collector.emit(
                value[key]?.let {
                    try {
                        // The adapter is looked up on each snapshot, and a JSON null literal also
                        // decodes to null.
                        KoinHolder.get<Moshi>().adapter(ProfileSettings.FromProfile::class.java).fromJson(it)
                    } catch (e: JsonDataException) {
                        // Other exception types are not caught here and end the collection.
                        null
                    } catch (e: IOException) {
                        null
                    }
                }?.let {
                    // Only reached when decoding produced a value.
                    ProfileIdAndSettings(profileId, it)
                }
            )
        }

    }
}
