/*
 * Rebuilds the credits stage-two plug list for a signed-in profile: each plug waiting for login
 * that has a user link is re-read from the favorite repository, and the clicked plug is favorited
 * if it is not already. Every emission starts again from the plugs captured at construction and
 * passes a fresh Stage2 to onResult, keeping plug order.
 */
package app.player.viewmodel

import app.R
import app.mycontent.favorites.FavoriteContext
import app.player.ui2.LansaTorPlugUiModel
import app.profile.data.ActiveProfile
import kotlinx.coroutines.flow.FlowCollector
import no.renrolor.tv.library.mycontent.FavoriteState

class FavoriteClickCollector(
    private val state: PlayerUiState.Overlay.Credits.Stage2,
    private val onResult: (PlayerUiState) -> Unit,
    private val controller: LansaTorController,
    private val item: LansaTorPlugUiModel,
) : FlowCollector<ActiveProfile> {
    override suspend fun emit(value: ActiveProfile) {
        val list = kotlinx.collections.immutable.persistentListOf<LansaTorPlugUiModel>().builder()
        for (plug in state.plugs) {
            var fav = plug.favoriteModel
            // Plugs that required login are refreshed for the signed-in profile; the clicked one is also favorited
            if (fav is FavoriteState.NeedsLogin) {
                val link = fav.templatedUserLink
                if (link != null) {
                    val dtoLink = link.toLinkWithUserId(value.profileId)
                    fav = controller.favoriteRepository.getFavorite(dtoLink)
                    // Only the clicked plug is changed; other plugs just take the fetched state.
                    if (fav is FavoriteState.NotFavorite && plug.id == item.id) {
                        fav = controller.favoriteRepository.setFavorite(fav, FavoriteContext.WATCH_MORE)
                        // The Error state is still stored in the plug after the message is
                        // emitted.
                        if (fav is FavoriteState.Error) {
                            controller.errorMessages.emit(R.string.erroroccurred)
                        }
                    }
                    list.add(plug.copy(favoriteModel = fav))
                    continue
                }
            }
            list.add(plug)
        }
        val newList = list.build()
        onResult(PlayerUiState.Overlay.Credits.Stage2(newList))
    }
}
