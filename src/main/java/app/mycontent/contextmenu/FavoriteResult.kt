/*
 * Outcome of a favorite action: success with scroll and prior-state flags, or one of three named
 * failures.
 */
package app.mycontent.contextmenu

sealed interface FavoriteResult {
    data class Success(val scrollToTop: Boolean, val wasFavorite: Boolean) : FavoriteResult

    data object FailedToAddFavorite : FavoriteResult

    data object FailedToDowngradeFavorite : FavoriteResult

    data object FailedToDeleteFavorite : FavoriteResult
}
