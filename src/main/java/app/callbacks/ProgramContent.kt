/*
 * Lays out the phone programme page's text parts: the programme's texts with its buttons, the
 * external link button and the more-information block. Nothing here keeps state; each tap is
 * handed to onAction as a ScreenAction for the caller to carry out. All text takes its colour from
 * ProgramTextColor, and the test tags give UI tests fixed handles.
 */
package app.callbacks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.mycontent.favorites.FavoriteUiModel
import app.screen.actions.ScreenAction
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import ui.episode.LinkButtonUiModel
import ui.episode.ProgramUiModel

/**
 * The programme's texts under its image on the phone page: an episode's series (a tap opens it), the title, the
 * availability, the description, then the favourite and share buttons and the external link's button.
 */
@Composable
fun ProgramContent(
    programData: ProgramUiModel,
    favorite: FavoriteUiModel?,
    onAction: (ScreenAction) -> Unit,
) {
    val typography = TypographyStyles.cache.current
    Column(
        modifier = Modifier.padding(horizontal = LocalNrkDimensions.current.defaultPageMargin, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Only an episode has a series line above its title.
        if (programData is ProgramUiModel.Episode) {
            val seriesLink = programData.seriesLink
            // With no series title the line is left out; with a title but no series link the line
            // shows but ignores taps, since clickable is disabled.
            programData.seriesTitle?.let { seriesTitle ->
                Text(
                    text = seriesTitle,
                    style = typography.title3,
                    color = ProgramTextColor(),
                    modifier = Modifier.testTag("ProgramSeriesTitle")
                        .clickable(enabled = seriesLink != null) { seriesLink?.let { onAction(ScreenAction.OnSeriesClick(it)) } },
                )
            }
        }
        Text(programData.title, style = typography.title1, color = ProgramTextColor(), modifier = Modifier.testTag("ProgramTitle"))
        // A null or blank availability text adds no row at all.
        programData.availabilityText?.takeIf { it.isNotBlank() }?.let {
            Text(it, style = typography.body, color = ProgramTextColor())
        }
        Text(programData.programDescription, style = typography.body, color = ProgramTextColor(), modifier = Modifier.testTag("ProgramDescription"))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(onClick = { onAction(ScreenAction.OnFavoriteClick) }) {
                // Shows the favourite label only when the model says it is a favourite; false or a
                // null favourite model both show the add label.
                Text(
                    stringResource(if (favorite?.isFavorite == true) R.string.favorite_button_label else R.string.context_menu_add_to_favorites),
                    color = ProgramTextColor(),
                )
            }
            // The share button is shown only when the programme has a share link.
            if (programData.shareLink != null) {
                TextButton(onClick = { onAction(ScreenAction.OnShareClick) }) {
                    Text(stringResource(R.string.share), color = ProgramTextColor())
                }
            }
        }
        // The external link button appears only when the model has one.
        programData.linkButton?.let { ExternalLinkButton(it, onAction, Modifier) }
    }
}

/** The external link's button: a tap opens its address. */
@Composable
fun ExternalLinkButton(link: LinkButtonUiModel, onAction: (ScreenAction) -> Unit, modifier: Modifier) {
    TextButton(onClick = { onAction(ScreenAction.OnExternalLinkClicked(link.href)) }, modifier = modifier) {
        Text(link.text, color = ProgramTextColor())
    }
}

/** More about the programme: its category, production year, length and the rest of its information. */
@Composable
fun MoreInfoSection(programData: ProgramUiModel) {
    val info = programData.moreInformation
    val typography = TypographyStyles.cache.current
    // The category comes first, then every group of infoList flattened, each pair drawn as "label:
    // value".
    Column(
        modifier = Modifier.padding(horizontal = LocalNrkDimensions.current.defaultPageMargin, vertical = 16.dp).testTag("MoreInfo"),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        (listOf(listOf(info.category)) + info.infoList).flatten().forEach { (label, value) ->
            Text("${label.asString()}: ${value.asString()}", style = typography.body, color = ProgramTextColor())
        }
        // Production year and length, blanks dropped: "2019" and "" gives "2019", and with both
        // blank the row is left out.
        listOf(info.productionYear, info.duration).filter { it.isNotBlank() }.takeIf { it.isNotEmpty() }?.let {
            Text(it.joinToString(" · "), style = typography.body, color = ProgramTextColor())
        }
    }
}

/**
 * Every text on the page is drawn in the theme's white.
 */
@Composable
private fun ProgramTextColor() = app.theme.ColorSchemeLocal.LocalColors.current.white
