/*
 * Draws one favourite as a focusable 16:9 plug whose title row comes from FavoritePlugContent. The
 * plug and its title share one remembered focus flag: the focus callback writes it and the title
 * reads it. When the plug carries a next-page link, showing it asks for more favourites. When
 * LocalDenyAdultContent is true, the click and long-click handlers are passed on as null.
 */
package app.favorites.ui

import app.section.Section
import app.ui.compose.BasePlug
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import no.renrolor.tv.core.common.SimpleLinkDto

@Composable
fun FavoritePlug(
    favoritePlug: Section.NormalSection.NormalPlug,
    isFavorite: Boolean,
    loadMoreFavorites: (SimpleLinkDto) -> Unit,
    onImpression: () -> Unit,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    modifier: Modifier,
) {
    // Remembered so the focus flag survives recomposition; it starts false, so the title is drawn
    // unfocused until the first focus event.
    val favoriteState = remember { mutableStateOf(false) }
    LaunchedEffect(favoritePlug) {
        // Only the plug that carries the next page's link loads more favourites once it is shown;
        // the others carry an empty link. The effect re-runs whenever the plug changes.
        favoritePlug.nextLink.takeIf { it != SimpleLinkDto.EMPTY }
            ?.let(loadMoreFavorites)
    }
    val isAdult = LocalDenyAdultContent.current
    // Both handlers are nulled from the same flag, so click and long-click are always both present
    // or both absent.
    val onClickInteraction = if (isAdult) null else onClick
    val onLongClickInteraction = if (isAdult) null else onLongClick
    // The callback is remembered once, so onFocusChanged gets the same lambda on every
    // recomposition while it keeps writing into favoriteState.
    val isFocused = remember { { state: FocusState -> favoriteState.value = state.isFocused } }
    val content = FavoriteContent(
        plug = favoritePlug,
        showCoverImg = isFavorite,
        onImpression = onImpression,
    )
    // The plug is drawn at scale 1.1 when focused and 1.0 otherwise.
    BasePlug(
        modifier = modifier.onFocusChanged(isFocused),
        aspectRatio = 16f / 9f,
        content = content,
        title = FavoritePlugContent(
            plug = favoritePlug,
            favoriteState = favoriteState,
        ),
        contentDescription = favoritePlug.contentTitle,
        avatarUrl = favoritePlug.avatar,
        onLongClick = onLongClickInteraction,
        onClick = onClickInteraction,
        focusedScale = 1.1f,
        unfocusedScale = 1.0f,
    )
}
