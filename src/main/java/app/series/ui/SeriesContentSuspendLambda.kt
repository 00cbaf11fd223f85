package app.series.ui

import app.navigation.legacy.PagesNavigation.FrontpageNavigation
import kotlinx.coroutines.CoroutineScope
import series.common.ContentState
import series.common.SeriesUiEvent

/** Shows the toast of an unsafe state and then navigates to the front page. */
internal fun renderSeriesContent(
    viewModelState: ContentState,
    onEvent: (SeriesUiEvent) -> Unit,
): suspend CoroutineScope.() -> Unit = {
    onEvent(
        SeriesUiEvent.OnToastRequested(
            (viewModelState as ContentState.Unsafe).toastMessage
        )
    )

    onEvent(SeriesUiEvent.OnNavigate(navigationModel = FrontpageNavigation(false)))
}
