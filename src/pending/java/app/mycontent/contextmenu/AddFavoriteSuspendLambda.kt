package app.mycontent.contextmenu

import androidx.lifecycle.viewModelScope
import app.mycontent.favorites.FavoritesSource
import epg.ContextMenuModel
import kotlinx.coroutines.launch
import logging.Logger
import java.util.concurrent.CancellationException

internal fun FavoriteContextMenuViewModel.addFavorite(contextMenu: ContextMenuModel) {
    viewModelScope.launch {
        try {
            repository.addFavorite(
                link = contextMenu.link,
                source = if (contextMenu.isFrontPage) FavoritesSource.FRONT_PAGE else FavoritesSource.MY_CONTENT
            )
            // Adding always asks for a scroll to top, and wasFavorite is false because the item
            // was not yet a favourite.
            _eventFlow.send(FavoriteResult.Success(scrollToTop = true, wasFavorite = false))
        } catch (ex: Exception) {
            // Cancellation is rethrown so it is not reported to the user as a failed add.
            if (ex is CancellationException) {
                throw ex
            }
            Logger.log(ex, "Failed to add auto favorite")
            _eventFlow.send(FavoriteResult.FailedToAddFavorite)
        }
    }
}
