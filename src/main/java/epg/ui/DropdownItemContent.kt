/*
 * Draws one dropdown entry's label in the label2 style, with a color function remembered per item
 * so that only the selected entry turns white.
 */
package epg.ui

import app.compose3.StyledText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.theme.TypographyStyles

@Composable
internal fun DropdownItemContent(item: DropdownMenuItem) {
    val colorMapper = remember(item) { TextColorMapper(item) }
    StyledText(
        text = item.label,
        color = colorMapper,
        style = TypographyStyles.cache.current.label2
    )
}
