/*
 * Asks the playback metadata API, as a trailer request for the given program and content type,
 * whether the trailer plays for the active profile, using the checker's API and profile store. A
 * playability of "playable" yields Playable with the metadata, and any other value yields
 * NotPlayable.
 */
package player.trailer

import app.profile.data.getActiveProfile
import java.io.IOException
import logger.Logger2
import logging.logException
import retrofit2.HttpException

internal class CalculateTrailerAvailabilityJob(
    private val checker: TrailerAvailabilityChecker,
    private val programId: String,
    private val contentType: String,
) {
    suspend fun calculate(): TrailerAvailabilityChecker.TrailerAvailability {
        return try {
            val activeProfile = getActiveProfile(checker.profileProvider.profiles())

            val playbackMetadata = checker.playbackMetadataApi.getPlaybackMetadata(
                id = programId,
                kind = contentType,
                skipSegmentation = true,
                isTrailer = true,
                ageRestriction = activeProfile?.ageRestriction,
                contentGroup = activeProfile?.contentGroup?.value,
            )

            if (playbackMetadata.playability == "playable") {
                TrailerAvailabilityChecker.TrailerAvailability.Playable(playbackMetadata)
            } else {
                TrailerAvailabilityChecker.TrailerAvailability.NotPlayable
            }
        } catch (exception: Exception) {
            // Only IO and HTTP failures are logged and turned into CheckFailed. Everything else,
            // including coroutine cancellation, is rethrown so callers still see it.
            if (exception is IOException || exception is HttpException) {
                logException("Trailer availability check failed", "", exception, Logger2)
                TrailerAvailabilityChecker.TrailerAvailability.CheckFailed
            } else {
                throw exception
            }
        }
    }
}
