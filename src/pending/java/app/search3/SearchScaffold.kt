package app.search3

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import app.analytics.tracking.AnalyticsScreen
import app.analytics.tracking.TrackScreenEffect
import app.feature.category.PageHeader
import app.search2.SearchScreenLayout

@Composable
fun SearchScaffold(
  fragment: SearchFragment,
) {
  Column {
    // Screen tracking is placed before the header inside the same Column.
    TrackScreenEffect(AnalyticsScreen.Search)
    val title = fragment.getString(R.string.search)
    PageHeader(title, null)
    SearchScreenLayout(null) {
      SearchContent(fragment)
    }
  }
}
