/*
 * Lays out the body of a favourite sheet: a title image with a dismiss action, the favourite
 * options, then the delete button, separated by medium, small and large spacers. It emits these as
 * siblings with no container, so the caller's layout arranges them.
 */
package app.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.data.FavoriteItem
import app.favorites.FavoriteType
import app.images.imageModelOf
import app.mapping.favoriteLevel
import app.theme.LocalDimensions

@Composable
fun showFavoriteSheet(
    favorite: FavoriteItem,
    onDismiss: () -> Unit,
    onAddFavorite: () -> Unit,
    onDeleteFavorite: () -> Unit,
    onDowngradeFavorite: () -> Unit
) {
    showTitleImage(favorite.title, favorite.description, imageModelOf(favorite.image), onDismiss)
    Spacer(Modifier.height(LocalDimensions.current.medium))
    // The type is SERIES when seriesId is non-empty and STANDALONE_PROGRAM otherwise; the second
    // argument is true unless the favourite is downgraded.
    showFavoriteOptions(
        if (favorite.seriesId.isNotEmpty()) FavoriteType.SERIES else FavoriteType.STANDALONE_PROGRAM,
        !favorite.isDowngraded,
        favorite.favoriteLevel(),
        onAddFavorite,
        onDowngradeFavorite
    )
    Spacer(Modifier.height(LocalDimensions.current.small))
    // The full-width favourite button is wired to onDeleteFavorite here.
    showActionButton(onDeleteFavorite)
    Spacer(Modifier.height(LocalDimensions.current.large))
}
