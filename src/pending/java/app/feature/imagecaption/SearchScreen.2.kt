package app.feature.imagecaption

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.analytics.tracking.ScreenName
import app.analytics.tracking.TrackScreenEffect
import app.navigation.tv.MainScreenNavigate
import app.search.SearchViewModelTv
import app.search2.SearchPlugDistributionScreen
import no.renrolor.tv.core.common.navigation.model.SearchNavigationModel
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import no.renrolor.tv.feature.search.ui.model.SearchClickable
import search.model.SearchState
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun SearchScreen(
    searchNavigationModel: SearchNavigationModel,
    navigate: MainScreenNavigate,
) {
    // The navigation model is passed as a Koin parameter, so the view model is created with the
    // entry arguments it was opened with.
    val viewModel: SearchViewModelTv = koinViewModel(parameters = { parametersOf(searchNavigationModel) })
    // Keyed on the view model, so the pause/dispose tracking is set up again when a different
    // instance is supplied.
    LifecycleResumeEffect(viewModel) {
        SearchDisposableEffect(this, viewModel)
    }

    Column(
        modifier = Modifier
            .selrilixBackground(0.dp, ColorFromTheme)
            .fillMaxSize(),
    ) {
        TrackScreenEffect(ScreenName.Search)
        // Lifecycle-aware collection stops reading the state while the screen is below the started
        // state.
        val uiState = viewModel.uiModel.collectAsStateWithLifecycle()
        val searchText = viewModel.queryText.collectAsStateWithLifecycle()

        // The reference callbacks are remembered per view model so they stay stable across
        // recompositions. The lambdas for the front page and item clicks are created anew on each
        // recomposition.
        SearchContent(
            uiModel = uiState.value,
            searchText = searchText.value,
            retrySearch = remember(viewModel) { RetrySearchReference(viewModel) },
            navigateToFrontpage = { navigate.toFrontpage() },
            onTextChanged = remember(viewModel) { SearchQueryReference(viewModel) },
            onSearchItemClick = { searchClickable -> viewModel.onSearchItemClick(searchClickable, navigate) },
            onImpression = remember(viewModel) { LogImpressionReference(viewModel) },
            modifier = Modifier.testTag("page-search-tv"),
        )
    }
}

@Composable
fun SearchContent(
    uiModel: SearchState,
    searchText: String,
    retrySearch: () -> Unit,
    navigateToFrontpage: () -> Unit,
    onTextChanged: (String) -> Unit,
    onSearchItemClick: (SearchClickable) -> Unit,
    onImpression: (impression: SearchClickable) -> Unit,
    modifier: Modifier,
) {
    // Content is placed inside the distribution screen's builder.
    SearchPlugDistributionScreen(null) {
        searchPlugDistribution(
            uiState = uiModel,
            searchText = searchText,
            retrySearch = retrySearch,
            navigateToFrontpage = navigateToFrontpage,
            onTextChanged = onTextChanged,
            onSearchItemClick = onSearchItemClick,
            onImpression = onImpression,
            modifier = modifier,
        )
    }
}
