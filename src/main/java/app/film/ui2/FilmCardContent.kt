/*
 * Renders the body of a film card into a column: an image, then the title, then the description,
 * with spacers between them. The title and the description share a MutableIntState. The title's
 * layout callback writes to that state and the description reads it as its line limit. So the
 * title must lay out before the limit is right, and each write to the state recomposes the
 * description.
 */
package app.film.ui2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import film.FilmItemData
import app.theme.TypographyStyles
import app.theme.LocalDimensions
import app.theme.LocalShapes
import app.compose3.StyledText
import app.ui.compose.NrkImage as ResponsiveImage

class FilmCardContent(
    private val item: FilmItemData,
    private val modifier: Modifier,
    private val state: MutableIntState,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        val dims = LocalDimensions.current
        ResponsiveImage(
            images = item.images,
            contentDescription = null,
            modifier = Modifier.clip(LocalShapes.current.small),
        )
        Spacer(modifier = modifier.padding(dims.extraSmall))
        // The test tag embeds the title text, for example "TitleText: Heat", so tests can find a
        // card by its name.
        StyledText(
            text = item.title,
            modifier = modifier.testTag(tag = "TitleText: " + item.title),
            color = PrimaryTextColorSecond,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            minLines = 1,
            onTextLayout = TextCallbackHandler(kind = 0, state = state),
            style = TypographyStyles.cache.current.subhead1,
        )
        Spacer(modifier = modifier.padding(dims.extraExtraSmall))
        // This uses a fresh Modifier rather than the passed-in one, and its test tag also uses the
        // title. A one-line title lets this text show 3 lines, and a two-line title lets it show
        // 2.
        StyledText(
            text = item.description,
            modifier = Modifier.padding(end = dims.small).testTag(tag = "DescriptionText: " + item.title),
            color = SecondaryTextColorSecond,
            overflow = TextOverflow.Ellipsis,
            maxLines = state.intValue,
        )
        Spacer(modifier = modifier.padding(end = dims.small))
    }
}
