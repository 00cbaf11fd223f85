/*
 * Fetches playback metadata for a link's href, asking for purchases and availabilities and
 * filtered by the active profile's age restriction and content group.
 */
package playability

import app.profile.data.activeProfile
import no.renrolor.tv.core.common.SimpleLinkDto

/**
 * If there is no active profile, both profile filters are passed as null.
 */
internal suspend fun PlayabilityOverlayRepository.getMetadata(destination: SimpleLinkDto) =
    profileProvider.session.activeProfile.let { profile ->
        metadataApi.getPlaybackMetadata(
            url = destination.href,
            clientId = "playabilityOverlayViewModel",
            purchases = true,
            availabilities = true,
            ageRestriction = profile?.ageRestriction,
            contentGroup = profile?.contentGroup?.value,
        )
    }
