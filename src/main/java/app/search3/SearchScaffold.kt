/*
 * Lays out the search page as a column: it reports the Search screen for tracking, shows a heading
 * from the search string resource, then places the search content inside the search layout.
 */
package app.search3

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import app.analytics.tracking.PlayerSource as AnalyticsScreen
import app.analytics.tracking.TrackScreenEffect
import app.ui.accessibility.AccessibilityHeading as PageHeader
import app.search2.searchPlugDistribution as SearchScreenLayout
import no.renrolor.tv.R

@Composable
fun SearchScaffold(
  fragment: SearchFragment,
) {
  Column {
    TrackScreenEffect(AnalyticsScreen.Search)
    val title = fragment.getString(R.string.search)
    PageHeader(title, null)
    SearchScreenLayout {
      SearchContent(fragment)
    }
  }
}
