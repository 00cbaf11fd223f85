/*
 * Immutable UI state for one recommendation plug: display text, key art, optional selrilix link
 * and trailer, the navigation target and favorite state. It also carries a suspend favorite
 * handler that takes the plug itself as its argument.
 */
package app.player.ui2

import app.common.ImageSelector
import app.common.NavigationModel
import app.common.PlayableItem
import kotlinx.collections.immutable.ImmutableList
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.library.mycontent.FavoriteState

data class LansaTorPlugUiModel(
    val id: String,
    val plugType: PlugType,
    val title: String,
    val subtitle: String,
    val keyArtImages: ImmutableList<ImageSelector.Image>,
    val selrilixUrl: SimpleLinkDto?,
    val navigationModel: NavigationModel,
    val favoriteModel: FavoriteState,
    val onFavoriteClick: suspend (LansaTorPlugUiModel) -> Unit,
    val trailer: PlayableItem?,
)
