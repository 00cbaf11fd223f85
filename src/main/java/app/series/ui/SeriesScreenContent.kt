/*
 * Draws the series body only for a successful content state, picking a layout by series type:
 * sequential series go to SequentialScreen, news and standard series to the list renderer. Both
 * get the scroll offset and the loading flag's current value as the ready-to-interact signal;
 * every other state draws nothing.
 */
package app.series.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.mycontent.favorites.FavoriteUiModel
import app.series.list.SequentialScreen
import app.series.list.renderSeriesList
import no.renrolor.tv.library.series.data.network.model.series.common.SeriesType
import cg.SeasonOverlay
import scroll.ScrollState
import series.common.ContentState
import series.common.FocusState
import series.common.SeriesUiEvent

@Composable
internal fun renderSeriesList(
        viewModelState: ContentState,
        ctaHandler: FavoriteUiModel,
        clickHandler: FocusState,
        listState: ScrollState,
        seriesTheme: SeasonOverlay?,
        onEvent: (SeriesUiEvent) -> Unit,
        isLoadingState: MutableState<Boolean>
) {
    when (viewModelState) {
        is ContentState.SuccessState -> {
            val widthSizeClass =
                    determineSequentialScreen(viewModelState.seriesType)
            // True only for SeriesType.SEQUENTIAL, per determineSequentialScreen.
            if (widthSizeClass) {
                SequentialScreen(
                    viewModelState = viewModelState,
                    ctaHandler = ctaHandler,
                    clickHandler = clickHandler,
                    listState = listState.offset(),
                    isContentReadyToInteractWith = isLoadingState.value,
                    onEvent = onEvent
                )
            } else {
                // This calls the app.series.list overload, not this function, as the named
                // parameters differ; it is the only layout given seriesTheme.
                renderSeriesList(
                    viewModelState = viewModelState,
                    ctaHandler = ctaHandler,
                    clickHandler = clickHandler,
                    seriesTheme = seriesTheme,
                    listState = listState.offset(),
                    isContentReadyToInteractWith = isLoadingState.value,
                    onEvent = onEvent,
                )

            }
        }

        is ContentState.Unsafe, is ContentState.ErrorState, is ContentState.Gone -> Unit

        ContentState.LoadingState -> {}
    }
}

private fun determineSequentialScreen(
        seriesType: SeriesType
): Boolean {
    // Exhaustive without an else branch, so a new SeriesType value stops compilation until it is
    // mapped here.
    return when (seriesType) {
        SeriesType.SEQUENTIAL -> true
        SeriesType.NEWS, SeriesType.STANDARD -> false
    }
}
