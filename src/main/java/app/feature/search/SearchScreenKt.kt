/*
 * Builds the search screen. It obtains the view model from Koin with the navigation model as a
 * parameter and calls onResume on every lifecycle resume. It then draws a background column
 * holding screen tracking and an accessibility heading. Inside the grid-spec scope it collects the
 * UI state and query and passes them to SearchContent. The device type, page margin and view model
 * callbacks go with them.
 */
package app.feature.search

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.analytics.tracking.PlayerSource
import app.analytics.tracking.TrackScreenEffect
import app.search2.searchPlugDistribution
import app.search.SearchViewModelPortable
import app.theme.DeviceType
import app.theme.LocalDeviceType
import app.theme.LocalNrkDimensions
import app.ui.accessibility.AccessibilityHeading
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.SearchNavigationModel
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun SearchScreen(
    navigationModel: SearchNavigationModel,
    onNavigate: (NavigationModelPortable) -> Unit
) {
    val viewModel = koinViewModel<SearchViewModelPortable> { parametersOf(navigationModel) }
    // The effect restarts when the view model instance changes. onResume runs each time the
    // lifecycle reaches RESUMED, and nothing is undone on pause.
    LifecycleResumeEffect(viewModel) {
        viewModel.onResume()
        onPauseOrDispose { }
    }
    val maxSize = Modifier.selrilixBackground(0.dp) { medium }.fillMaxSize()
    Column(modifier = maxSize) {
        TrackScreenEffect(PlayerSource.Search)
        val title = stringResource(R.string.accessibility_search)
        AccessibilityHeading(title, null)
        // Grid spec is provided here so the localDeviceType reads in the result and popular lists below
        // resolve to it.
        searchPlugDistribution {
            // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED,
            // so the state shown is the last value collected.
            val state by viewModel.uiModel.collectAsStateWithLifecycle()
            val query by viewModel.searchQueryFlow.collectAsStateWithLifecycle()
            val isMobile = LocalDeviceType.current == DeviceType.MOBILE
            val pageMargin = LocalNrkDimensions.current.defaultPageMargin
            // These callbacks are remembered per view model, so SearchContent gets the same
            // callback instances on each recomposition rather than new lambdas.
            val onSearch: (String) -> Unit = remember(viewModel) { SearchQueryRef(viewModel) }
            val onStart: () -> Unit = remember(viewModel) { SearchStartRef(viewModel) }
            SearchContent(
                state,
                query,
                isMobile,
                pageMargin,
                onSearch,
                onStart,
                viewModel::cancelSearch,
                { item -> viewModel.onSearchResultClick(item, onNavigate) },
                viewModel::deleteRecentSearch,
                viewModel::logImpression,
                Modifier.testTag("page-search")
            )
        }
    }
}
