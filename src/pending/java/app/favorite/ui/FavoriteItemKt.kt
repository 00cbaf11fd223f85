/*
 * Renders one favorite entry as a full-width row. On the left sits a fixed 360 dp column of
 * program text and buttons, and on the right a banner image fills the rest. Focus requesters and
 * click callbacks pass unchanged into FavoriteProgramContent, so the caller decides where focus
 * goes and what clicks do.
 */
package app.favorite.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import app.mycontent.favorites.FavoriteUiModel
import program.ui.state.ProgramUiModel
import app.theme.LocalDimensions
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground

@Composable
fun FavoriteItem(
    programUiModel: ProgramUiModel,
    favoriteUiModel: FavoriteUiModel,
    playFocusRequester: FocusRequester,
    favoriteFocusRequester: FocusRequester,
    onPlayClicked: () -> Unit,
    onFavoriteClicked: () -> Unit,
    modifier: Modifier
) {
    // The caller's modifier comes first, so its constraints apply before fillMaxWidth. The
    // background is set before the padding, so the dark color also covers the padded border, and
    // that padding reuses loaderSize like the spacer below.
    val itemModifier = modifier
        .fillMaxWidth()
        .selrilixBackground(0, backgroundStyle = FavoriteBackgroundLambda)
        .padding(LocalDimensions.current.loaderSize)

    Row(modifier = itemModifier) {
        FavoriteProgramContent(
            programUiModel = programUiModel,
            favoriteUiModel = favoriteUiModel,
            playFocusRequester = playFocusRequester,
            favoriteFocusRequester = favoriteFocusRequester,
            onPlayClicked = onPlayClicked,
            onFavoriteClicked = onFavoriteClicked,
            modifier = Modifier.width(360.dp),
        )
        val dimensions = LocalDimensions.current
        Spacer(modifier = Modifier.width(dimensions.loaderSize))
        // weight(1f) gives the banner all width left after the 360 dp column and the spacer; its
        // height then follows from ImageBanner's aspect ratio.
        ImageBanner(
            images = programUiModel.images,
            modifier = Modifier.weight(1f),
        )
    }
}
