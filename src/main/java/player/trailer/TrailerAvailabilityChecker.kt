package player.trailer

import android.content.Context
import app.common.AppHelper
import app.profile.data.ProfileStore
import app.region.NetworkPreferences
import no.renrolor.tv.library.player.PlaybackMetadataDto
import app.metadata.MetadataApi

/**
 * Checks whether a trailer is playable.
 */
internal class TrailerAvailabilityChecker(
    val context: Context,
    val playbackMetadataApi: MetadataApi,
    val playerStorage: NetworkPreferences,
    val profileProvider: ProfileStore,
    val appHelper: AppHelper,
) {
    /**
     * Three outcomes let callers tell a non-playable trailer apart from a failed lookup.
     */
    sealed interface TrailerAvailability {
        data class Playable(val metadata: PlaybackMetadataDto) : TrailerAvailability
        /**
         * The metadata was fetched but its playability is not "playable".
         */
        object NotPlayable : TrailerAvailability
        /**
         * Network or HTTP failure; the result is unknown, not negative.
         */
        object CheckFailed : TrailerAvailability
    }
}
