package duration

import app.metadata.MetadataApi
import app.profile.data.ProfileStore
import app.region.NetworkPreferences

/**
 * Holds what the duration lookups need; the Koin modules build it with these five dependencies.
 */
class DurationRepository(
    val profileStore: ProfileStore,
    val api: DurationApi,
    val resourceProvider: ResourceProvider,
    val metadataApi: MetadataApi,
    val networkPreferences: NetworkPreferences,
)
