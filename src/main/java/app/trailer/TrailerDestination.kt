package app.trailer

import app.common.PlayableItem
import app.navigation.legacy.PlaybackExtras
import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel

/**
 * The player model that opens [trailer]: its id and metadata link, with the trailer's own stream
 * type (PageViewModel.createTrailerNavigation builds the legacy target the same way).
 */
fun trailerDestination(trailer: PlayableItem): PlayerNavigationModel =
    PlayerNavigationModel(
        id = trailer.id,
        metadataHalLink = trailer.link,
        playbackExtras = PlaybackExtras(streamType = trailer.streamType),
        isChannel = false,
    )
