/*
 * Launches a coroutine in the view model's scope that adds the menu's link as a front-page or
 * my-content favorite, then sends a success or failure result on the events channel.
 */
package app.mycontent.contextmenu

import androidx.lifecycle.viewModelScope
import app.mycontent.favorites.FavoriteContext
import epg.ContextMenuModel
import kotlinx.coroutines.launch
import logging.Logger
import java.util.concurrent.CancellationException

internal fun FavoriteContextMenuViewModel.addFavorite(contextMenu: ContextMenuModel) {
    viewModelScope.launch {
        try {
            repository.addFavorite(
                parent = contextMenu.link,
                favorite = if (contextMenu.isFrontPage) FavoriteContext.FRONT_PAGE else FavoriteContext.MY_CONTENT
            )
            events.send(FavoriteResult.Success(scrollToTop = true, wasFavorite = false))
        } catch (ex: Exception) {
            // Cancellation is rethrown so the coroutine stops when its scope is cancelled, instead
            // of reporting a failure.
            if (ex is CancellationException) {
                throw ex
            }
            Logger.log(ex, "Failed to add auto favorite")
            events.send(FavoriteResult.FailedToAddFavorite)
        }
    }
}
