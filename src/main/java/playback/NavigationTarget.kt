package playback

import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.SimpleLinkDto

/** A place to navigate to: the item's id and link, opened as [navigationType] with [playerOptions]. */
data class NavigationTarget(
    val id: String,
    val navigationType: NavigationType,
    val link: SimpleLinkDto,
    val playerOptions: PlayerOptions,
    val trackingData: Any?,
)
