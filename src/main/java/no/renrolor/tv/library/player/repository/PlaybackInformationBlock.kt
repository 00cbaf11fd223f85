package no.renrolor.tv.library.player.repository

import app.common.Playable
import app.common.PlaybackItem
import app.profile.data.activeProfile
import no.renrolor.tv.library.player.PlaybackData

/**
 * The playback of [item]: its metadata, fetched from the item's metadata link for the caller that
 * [resolution] names (sent as the client), filtered by the active profile's age restriction and
 * content group; a playable item is built into [PlaybackData] with its manifest. An item whose
 * metadata is not playable, or that is no programme or channel (a test stream), gives null.
 */
internal suspend fun getPlaybackInformationBlock(
    item: PlaybackItem,
    repository: PlaybackRepositoryImpl,
    resolution: String?,
    autoPlay: Boolean,
): PlaybackData? {
    val playable = item as? Playable ?: return null
    val profile = repository.profileProvider.session.activeProfile
    val metadata = repository.metadataApi.getPlaybackMetadata(
        url = playable.link.href,
        clientId = resolution.orEmpty(),
        purchases = false,
        availabilities = true,
        ageRestriction = profile?.ageRestriction,
        contentGroup = profile?.contentGroup?.value,
    )
    if (metadata.playability != "playable" || metadata.playable == null) return null
    return repository.buildPlayback(playable, metadata, autoPlay)
}
