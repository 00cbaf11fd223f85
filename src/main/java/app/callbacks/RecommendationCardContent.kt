package app.callbacks

import app.compose3.StyledText
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.theme.TypographyStyles
import film.FilmItemData

/**
 * Renders the recommendation title and description.
 *
 * @param recommendation The film item data containing title and description
 * @param descriptionLines Number of description lines, updated from the title's layout
 */
@Composable
internal fun RecommendationCardContent(
    recommendation: FilmItemData,
    descriptionLines: MutableIntState,
) {
    // Title and description share four lines: a one-line title leaves three description lines, a
    // two-line title leaves two.
    StyledText(
        text = recommendation.title,
        modifier = Modifier.padding(top = 8.dp).testTag("RecommendationTitle"),
        color = { white },
        maxLines = 2,
        // The description gets the lines the title leaves free
        onTextLayout = { descriptionLines.intValue = 4 - it.lineCount },
        style = TypographyStyles.cache.current.title3,
    )
    // Min and max lines are equal so every card is the same height; with three description lines a
    // 3 dp bottom pad is added.
    StyledText(
        text = recommendation.description,
        modifier = Modifier
            .padding(top = 4.dp, bottom = if (descriptionLines.intValue == 3) 3.dp else 0.dp)
            .testTag("RecommendationDescription"),
        color = { white },
        maxLines = descriptionLines.intValue,
        minLines = descriptionLines.intValue,
        style = TypographyStyles.cache.current.footnote,
    )
}
