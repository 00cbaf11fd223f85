/*
 * Resolves the navigation target for the next program. It fetches playback metadata from the next
 * links, filtered by the active profile's age restriction and content group, then picks a model.
 * Content with a nonPlayable block goes to a series page or a program page, depending on a feature
 * flag and whether a series link exists. Any other content goes straight to the player.
 */
package app.player.metadata

import app.preferences2.FeatureFlagKey
import app.preferences2.FeatureFlagProvider
import app.common.NavigationModel
import app.metadata.MetadataApi
import app.navigation.legacy.PlaybackExtras
import app.navigation.legacy.PlayerNavigationModelLegacy
import app.navigation.legacy.ProgramPageNavigationModelLegacy
import app.navigation.legacy.SeriesNavigationModelLegacy
import app.profile.data.ProfileStore
import app.profile.data.activeProfile
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.toSlug
import no.renrolor.tv.core.common.model.StreamType
import no.renrolor.tv.library.player.PlaybackMetadataDto

internal class MetadataRepository(
    private val metaDataApi: MetadataApi,
    private val featureFlags: FeatureFlagProvider,
    private val profileProvider: ProfileStore,
) {
    suspend fun getNextNavigationModel(
        nextLinks: PlaybackMetadataDto.NextLinks,
        mediaId: String,
    ): NavigationModel {
        // With no active profile, both profile filters are sent as null.
        val activeProfile = profileProvider.session.activeProfile
        val metaDataResponse =
            metaDataApi
                .getPlaybackMetadata(
                    url = nextLinks.metadata.href,
                    clientId = mediaId,
                    purchases = true,
                    availabilities = true,
                    ageRestriction = activeProfile?.ageRestriction,
                    contentGroup = activeProfile?.contentGroup?.value,
                )

        // The slug of the response's self link is the id for both the program page and player
        // models.
        val nextMetaDataResponse = metaDataResponse.links.self.toSlug()

        // Any non-null nonPlayable block sets this flag, which routes away from the player.
        val autoplay = metaDataResponse.nonPlayable != null

        if (autoplay) {
            val series = nextLinks.series
            // The series page is used only when the flag is on and the next links carry a series;
            // the next episode is highlighted and no season is preselected.
            if (featureFlags.isEnabled(FeatureFlagKey.SERIES_NAVIGATION_SECTIONS) && series != null) {
                return SeriesNavigationModelLegacy(
                    halLink = series.asSimpleLink(),
                    highlightedEpisodeLink = nextLinks.program.asSimpleLink(),
                    seasonLink = null,
                )
            } else {
                return ProgramPageNavigationModelLegacy(nextLinks.program.asSimpleLink(), nextMetaDataResponse)
            }
        } else {
            // A missing subtitle at any level gives an empty title.
            return PlayerNavigationModelLegacy(
                id = nextMetaDataResponse,
                navigationType = NavigationType.PLAYER,
                metadataHalLink = metaDataResponse.links.self,
                playbackExtras =
                    PlaybackExtras(
                        title = metaDataResponse.preplay?.titles?.subtitle ?: "",
                        streamType = StreamType.ONDEMAND,
                    ),
            )
        }
    }
}
