/*
 * Renders a material3 tab row with one tab per section, in list order. The position in the list
 * ties each tab to its pager page, while the caller holds the selection.
 */
package app.film.tabs

import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import app.series2.SeasonNode.Season
import app.theme.ColorSchemeLocal
import kotlinx.collections.immutable.ImmutableList

/**
 * The film page's tabs (its sections' titles); [selectedIndex] is the pager's page, a tap asks for its page.
 */
@Composable
fun FilmTabRow(
    modifier: Modifier,
    sections: ImmutableList<Season>,
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit,
) {
    val colors = ColorSchemeLocal.LocalColors.current
    // A transparent container lets the page background show through, and the white content colour
    // is used for the tab text.
    TabRow(
        selectedTabIndex = selectedIndex,
        modifier = modifier,
        containerColor = Color.Transparent,
        contentColor = colors.white,
    ) {
        // The same index drives both the selected check and the callback, so tapping the tab that
        // is already selected still calls onTabSelected.
        sections.forEachIndexed { index, section ->
            val title = section.title.asString()
            // The tag embeds the section title so tests can find a tab by its text; two sections
            // with the same title share a tag.
            Tab(
                selected = index == selectedIndex,
                onClick = { onTabSelected(index) },
                modifier = Modifier.testTag("FilmTab: $title"),
                text = { Text(title) },
            )
        }
    }
}
