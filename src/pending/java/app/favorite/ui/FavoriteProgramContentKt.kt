/*
 * Builds the text-and-controls column of a favorite entry. The column holds the title, the
 * ProgramInfo detail row and the description. Below them is a row with the play button and its
 * label at the start and an optional favorite button at the end. The caller's focus requesters go
 * to the two buttons, and its click callbacks are passed through unchanged. The play button is
 * told whether the program's age limit blocks it.
 */
package app.favorite.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text
import app.mycontent.favorites.FavoriteUiModel
import program.ui.state.ProgramUiModel
import app.theme.LocalDimensions
import app.theme.TypographyStyles
import androidtv.FavoriteButtonTv
import androidtv.PlayButtonTv

@Composable
internal fun FavoriteProgramContent(
    programUiModel: ProgramUiModel,
    favoriteUiModel: FavoriteUiModel,
    playFocusRequester: FocusRequester,
    favoriteFocusRequester: FocusRequester,
    onPlayClicked: () -> Unit,
    onFavoriteClicked: () -> Unit,
    modifier: Modifier
) {
    val typography = TypographyStyles.cache.current
    val dimensions = LocalDimensions.current

    val isFavorite = favoriteUiModel.isFavorite
    // This is remembered so the same interaction source survives recomposition and keeps the play
    // button's interaction state.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = modifier,
    ) {
        Text(
            text = programUiModel.title,
            modifier = Modifier.testTag("Program title: ${programUiModel.title}"),
            style = typography.title1,
        )

        ProgramInfo(programUiModel)

        Text(
            text = programUiModel.programDescription,
            style = typography.body,
        )

        Spacer(modifier = Modifier.height(dimensions.sectionSpacing))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A program with no age-limit badge is passed to the button as not blocked.
                PlayButtonTv(
                    programUiModel.ageLimit?.isBlocked ?: false,
                    programUiModel.playProgress,
                    onPlayClicked,
                    FocusRequester.Default,
                    interactionSource,
                    playFocusRequester,
                    playFocusRequester,
                    Pair(0, 0),
                    Modifier.size(40.dp),
                    programUiModel.playButtonModel,
                )
                Spacer(modifier = Modifier.width(dimensions.itemSpacing))
                // Here startButtonText is invoked as a function, while ProgramInfo calls
                // asString() on the same property.
                Text(
                    text = programUiModel.startButtonText(),
                    style = typography.callout
                )
            }

            // The favorite button is left out entirely when showFavoriteButton is false;
            // SpaceBetween then still keeps the play group at the start.
            if (programUiModel.showFavoriteButton) {
                FavoriteButtonTv(
                    isFavorite,
                    onFavoriteClicked,
                    FocusRequester.Default,
                    favoriteFocusRequester,
                    favoriteFocusRequester,
                    Pair(0, 1),
                )
            }
        }
    }
}
