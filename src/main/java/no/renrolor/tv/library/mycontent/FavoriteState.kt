/*
 * Models an item's favorite status: Favorite, NotFavorite and Error keep the item's own link,
 * Favorite also keeps its delete link, and NeedsLogin keeps an optional templated user link.
 */
package no.renrolor.tv.library.mycontent

import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.TemplatedLinkDto

sealed interface FavoriteState {
    data class Favorite(val self: SimpleLinkDto, val deleteLink: SimpleLinkDto) : FavoriteState
    data class NotFavorite(val self: SimpleLinkDto) : FavoriteState
    data class NeedsLogin(val templatedUserLink: TemplatedLinkDto?) : FavoriteState
    data class Error(val self: SimpleLinkDto) : FavoriteState
    data object NotInitialized : FavoriteState
}
