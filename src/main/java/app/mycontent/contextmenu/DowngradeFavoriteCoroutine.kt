/*
 * Turns a manual favorite into an automatic one through the repository, then emits either a
 * success event or a downgrade failure event.
 */
package app.mycontent.contextmenu

import androidx.lifecycle.viewModelScope
import logging.Logger
import app.mycontent.favorites.FavoriteContext
import epg.ContextMenuModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

internal suspend fun FavoriteContextMenuViewModel.downgradeFavoriteCoroutine(item: ContextMenuModel) {
    try {
        val favoritePage = when {
            item.isFrontPage -> FavoriteContext.FRONT_PAGE
            else -> FavoriteContext.MY_CONTENT
        }
        // A null autoLink throws here and is reported as FailedToDowngradeFavorite.
        repository.downgradeManualToAutoFavorite(item.link, item.autoLink!!, favoritePage)
        events.send(FavoriteResult.Success(false, true))
    } catch (ce: CancellationException) {
        // Rethrown so that cancellation ends the coroutine instead of emitting a failure event.
        throw ce
    } catch (e: Exception) {
        Logger.log(e, "Failed to downgrade manual favorite to auto favorite.")
        events.send(FavoriteResult.FailedToDowngradeFavorite)
    }
}
