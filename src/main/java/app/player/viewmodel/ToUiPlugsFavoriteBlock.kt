/*
 * Passes a favorite toggle on a plug item to the controller, but only while the credits overlay is
 * at Stage2. In any other state it reports a non-fatal error carrying the state's class name.
 */
package app.player.viewmodel

import app.player.ui2.LansaTorPlugUiModel
import no.renrolor.tv.library.mycontent.FavoriteState
import logging.reportNonFatal

class ToUiPlugsFavoriteBlock(
    private val supplier: () -> PlayerUiState,
    private val controller: LansaTorController,
    private val onPlug: (PlayerUiState) -> Unit,
    private val index: Int,
) {
    suspend operator fun invoke(item: LansaTorPlugUiModel) {
        val currentState = supplier()
        if (currentState is PlayerUiState.Overlay.Credits.Stage2) {
            // Items whose favorite state needs login go to the login request instead of changing
            // the favorite directly.
            if (item.favoriteModel is FavoriteState.NeedsLogin) {
                controller.requestLoginForFavorite(item, currentState, onPlug)
            } else {
                controller.handleFavoriteChange(item, currentState, onPlug, index)
            }
        } else {
            reportNonFatal("Tried to favorite something from watch more with unexpected currentState", currentState::class.java.toString())
        }
    }
}
