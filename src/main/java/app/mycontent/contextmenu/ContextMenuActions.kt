/*
 * Starts the downgrade coroutine for this menu entry in the view model's scope, without waiting
 * for it.
 */
package app.mycontent.contextmenu

import androidx.lifecycle.viewModelScope
import epg.ContextMenuModel
import kotlinx.coroutines.launch

internal fun FavoriteContextMenuViewModel.downgradeFavorite(contextMenu: ContextMenuModel) {
    viewModelScope.launch { downgradeFavoriteCoroutine(contextMenu) }
}
