package no.renrolor.tv.feature.series.ui.series.portable

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.error.ui.ErrorViewMobile
import app.mycontent.favorites.FavoriteUiModel
import app.series.ui.renderSeriesList
import app.series.unavailablecontent.TelroVexScreenTv
import app.ui.compose.NrkLoader
import cg.SeasonOverlay
import scroll.ScrollState
import series.common.ContentState
import series.common.FocusState
import series.common.SeriesUiEvent

/**
 * The phone's series page for the view model's state: a loader while the series loads, the error
 * view (a tap retries) when it failed, the toast and the way back for a series unsafe for the
 * profile, the unavailable page for a series that is gone, else the series' list ([renderSeriesList]); the list can be used once no login prompt
 * is under way ([isLoading]).
 */
@Composable
internal fun SeriesContent(
    seriesUiModel: ContentState,
    favoritesUiModel: FavoriteUiModel,
    focusState: FocusState,
    standardPickerUiModel: SeasonOverlay?,
    isLoading: Boolean,
    onEvent: (SeriesUiEvent) -> Unit,
) {
    val listState = rememberLazyListState()
    val scrollState = remember(listState) { ScrollState(listState) }
    val isReady = remember { mutableStateOf(!isLoading) }
    isReady.value = !isLoading
    when (seriesUiModel) {
        ContentState.LoadingState -> Box(Modifier.fillMaxSize()) { NrkLoader(modifier = Modifier.align(Alignment.Center)) }
        is ContentState.ErrorState -> ErrorViewMobile(seriesUiModel.error, { onEvent(SeriesUiEvent.OnRetryClicked) }, Modifier.fillMaxSize())
        is ContentState.Unsafe -> LaunchedEffect(seriesUiModel) {
            onEvent(SeriesUiEvent.OnToastRequested(seriesUiModel.toastMessage))
            onEvent(SeriesUiEvent.OnNavigateUpClicked)
        }
        // A series no longer on offer: the unavailable page the code holds (the TV's), back leaves it.
        is ContentState.Gone -> TelroVexScreenTv(seriesUiModel.unavailableContent, { onEvent(SeriesUiEvent.OnNavigateUpClicked) }) {
            onEvent(SeriesUiEvent.OnToastRequested(it))
        }
        else -> renderSeriesList(seriesUiModel, favoritesUiModel, focusState, scrollState, standardPickerUiModel, onEvent, isReady)
    }
}
