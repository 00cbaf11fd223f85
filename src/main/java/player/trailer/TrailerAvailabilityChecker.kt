package player.trailer

import android.content.Context
import app.common.AppHelper
import app.profile.data.ProfileStore
import app.region.NetworkPreferences
import no.renrolor.tv.library.player.PlaybackMetadataDto
import app.metadata.MetadataApi
import app.profile.data.activeProfile
import java.io.IOException
import kotlinx.coroutines.CancellationException
import retrofit2.HttpException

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

    /**
     * Whether the trailer at the metadata link [slug] plays for the active profile; [title] names
     * the section asking, sent as the client. A failed request is CheckFailed, not NotPlayable.
     */
    suspend fun getAvailableTrailers(slug: String, title: String): TrailerAvailability = try {
        val profile = profileProvider.session.activeProfile
        val metadata = playbackMetadataApi.getPlaybackMetadata(
            slug, title, false, false, profile?.ageRestriction, profile?.contentGroup?.value,
        )
        if (metadata.playability == "playable") TrailerAvailability.Playable(metadata) else TrailerAvailability.NotPlayable
    } catch (e: CancellationException) {
        throw e
    } catch (e: IOException) {
        TrailerAvailability.CheckFailed
    } catch (e: HttpException) {
        TrailerAvailability.CheckFailed
    }
}
