/*
 * Holds the metadata API and profile store that the getMetadata extension reads.
 */
package playability

import app.metadata.MetadataApi
import app.profile.data.ProfileStore

class PlayabilityOverlayRepository(
    val metadataApi: MetadataApi,
    val profileProvider: ProfileStore,
)
