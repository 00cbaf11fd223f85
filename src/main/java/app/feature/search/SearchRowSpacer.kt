package app.feature.search

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.LocalNrkDimensions

/** The gap below each section of the search results (categories, series, episodes). */
@Composable
fun LazyItemScope.SearchRowSpacer() {
    Spacer(Modifier.height(LocalNrkDimensions.current.frontPage.gridVerticalSpacing))
}
