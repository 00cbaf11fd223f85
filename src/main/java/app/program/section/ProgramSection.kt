package app.program.section

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.common.ImageSet
import app.favorite.ui.ImageBanner
import app.favorite.ui.ProgramInfo
import app.mycontent.favorites.FavoriteUiModel
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import kotlinx.collections.immutable.toImmutableList
import program.ui.state.ProgramUiModel

/**
 * The programme's part of its page: title, the info row (duration, year, age limit, availability),
 * description, and play and favourite beside the programme's image. Play takes [playFocusRequester]
 * and gets the focus when the page has loaded; favourite takes [favoriteFocusRequester]. A filled
 * favourite button marks a favourite programme.
 */
@Composable
fun ProgramSection(
    programUiModel: ProgramUiModel,
    favoriteUiModel: FavoriteUiModel,
    playFocusRequester: FocusRequester,
    favoriteFocusRequester: FocusRequester,
    onPlayClicked: () -> Unit,
    onFavoriteClicked: () -> Unit,
    modifier: Modifier,
) {
    val dimensions = LocalNrkDimensions.current
    val typography = TypographyStyles.cache.current
    LaunchedEffect(programUiModel.programId) {
        playFocusRequester.requestFocus()
    }
    Row(modifier = modifier.fillMaxWidth().padding(dimensions.defaultPageMargin)) {
        Column(modifier = Modifier.width(TEXT_WIDTH)) {
            Text(text = programUiModel.title, style = typography.title1)
            ProgramInfo(programUiModel)
            Text(text = programUiModel.programDescription, style = typography.body)
            Row(
                modifier = Modifier.padding(top = dimensions.nrkMedium),
                horizontalArrangement = Arrangement.spacedBy(dimensions.gridSpacing),
            ) {
                Button(onClick = onPlayClicked, modifier = Modifier.focusRequester(playFocusRequester)) {
                    Text(programUiModel.startButtonText.asString())
                }
                val label = stringResource(R.string.favorite_button_label)
                // One button for both states (filled or outlined), so the focus stays on it when a click flips it.
                val isFavorite = favoriteUiModel.isFavorite
                Button(
                    onClick = onFavoriteClicked,
                    modifier = Modifier.focusRequester(favoriteFocusRequester),
                    colors = if (isFavorite) ButtonDefaults.buttonColors() else ButtonDefaults.outlinedButtonColors(),
                    border = if (isFavorite) null else ButtonDefaults.outlinedButtonBorder(true),
                ) { Text(label) }
            }
        }
        Spacer(modifier = Modifier.width(dimensions.loaderSize))
        ImageBanner(images = ImageSet(programUiModel.images.toImmutableList()), modifier = Modifier.weight(1f))
    }
}

private val TEXT_WIDTH = 360.dp
