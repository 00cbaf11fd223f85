package app.series.ui

import app.navigation.legacy.FrontpageNavigation
import kotlinx.coroutines.CoroutineScope
import series.common.ContentState
import series.common.SeriesUiEvent

/** Shows the toast of an unsafe state and then navigates to the front page. */
fun renderSeriesContent(
    viewModelState: ContentState,
    onEvent: (SeriesUiEvent) -> Unit,
): suspend CoroutineScope.() -> Unit = {
    onEvent(
        SeriesUiEvent.OnToastRequested(
            (viewModelState as ContentState.UnsafeState).toastMessage
        )
    )

    onEvent(SeriesUiEvent.OnNavigate(navigation = FrontpageNavigation.Frontpage(false)))
}
