/*
 * Draws the secondary tab indicator in the scheme's dark color, offset to the tab whose index
 * equals the pager's current page.
 */
package epg.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.ColorSchemeLocal.LocalColors

@Composable
internal fun TabIndicatorPlacer(tabState: PagerState, tabPositions: List<TabPosition>) {
    // The index comes directly from currentPage, so tabPositions needs an entry at that index.
    val position = tabPositions[tabState.currentPage]
    TabRowDefaults.SecondaryIndicator(
        modifier = Modifier.tabIndicatorOffset(position),
        color = LocalColors.current.dark
    )
}
