/*
 * Removes a favorite through the repository, then reports the outcome on the view model's event
 * channel as either success or a delete failure.
 */
package app.mycontent.contextmenu

import androidx.lifecycle.viewModelScope
import logging.Logger
import app.mycontent.favorites.FavoriteContext
import epg.ContextMenuModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

internal suspend fun FavoriteContextMenuViewModel.deleteFavoriteCoroutine(item: ContextMenuModel) {
    try {
        // The front-page flag picks which favorite context the repository deletes from.
        val favoritePage = when {
            item.isFrontPage -> FavoriteContext.FRONT_PAGE
            else -> FavoriteContext.MY_CONTENT
        }
        // A null fallbackLink makes !! throw here, and that lands in the generic catch as a failed
        // delete.
        repository.deleteFavorite(
            item.link,
            item.fallbackLink!!,
            favoritePage,
            item.wasFavorite
        )
        events.send(FavoriteResult.Success(false, true))
    } catch (ce: CancellationException) {
        // Rethrown so that a cancelled scope is not logged or reported as a failure.
        throw ce
    } catch (e: Exception) {
        Logger.log(e, "Failed to delete favorite")
        events.send(FavoriteResult.FailedToDeleteFavorite)
    }
}
