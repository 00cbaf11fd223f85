/*
 * Builds the EPG screen from Koin-provided view model state: a day dropdown on top, then a body
 * picked by the content state, plus an optional calendar dialog. Flows are collected with
 * lifecycle awareness, and the fragment receives forwarded events, screen-view tracking and close
 * requests. Date picks from the dropdown or calendar, and retries, all go back through the view
 * model's fetch methods.
 */
package epg.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.analytics.tracking.ScreenTracker
import app.error.ui.ErrorViewMobile as errorView
import app.ui.compose.Loader as LoadingIndicator
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import ui.animation.slideUpAndFadeInDefault

public class EpgScreen(
    var fragment: EpgFragment
)  {

    @Composable
    public fun Content() {
        Column {
            val epgPortableViewModel = koinViewModel<EpgPortableViewModel>()
            val tracker = koinInject<ScreenTracker>()
            val state = epgPortableViewModel.contentStateFlow.collectAsStateWithLifecycle()
            val calendarItems = epgPortableViewModel.calendarItemsFlow.collectAsStateWithLifecycle()
            // Saved across recreation, so an open calendar dialog stays open after a configuration
            // change.
            val showCalendar = rememberSaveable { mutableStateOf(false) }
            // Keyed only by the view model, so event collection starts once and restarts only if
            // that instance changes; it is cancelled when Content leaves composition.
            LaunchedEffect(
                epgPortableViewModel,
                EpgCollectorCoroutine(epgPortableViewModel, fragment)
            )
            // The arguments after the items close the fragment, open the calendar dialog, and load
            // the EPG for a chosen item's date.
            renderDayDropdown(
                calendarItems.value,
                DestroyFragmentRef(fragment),
                { showCalendar.value = true },
                { item -> epgPortableViewModel.fetchData(item.date) }
            )
            // Exactly one body is shown per state; on Error the retry reloads through fetchData
            // with no date argument.
            when (val uiState = state.value) {
                is EpgUiState.Success ->
                    renderChannelList(
                        channels = uiState.channels,
                        onProgramItemClick = ProgramClickRef(epgPortableViewModel),
                        onCompoundItemClick = CompoundClickRef(epgPortableViewModel),
                        onChannelScrolledTo = {
                            tracker.trackScreenView(fragment)
                        },
                        modifier = slideUpAndFadeInDefault()
                    )
                is EpgUiState.Loading ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(1.0f),
                        contentAlignment = Alignment.Center,
                        content = { LoadingIndicator() }
                    )
                is EpgUiState.Error ->
                    errorView(
                        uiModel = uiState.errorUiModel,
                        retryClick = FetchDataRef(epgPortableViewModel)
                    )
            }
            if (showCalendar.value) {
                // The calendar state is collected only while the dialog is shown.
                val monthToCalendarEntries = epgPortableViewModel.viewState.collectAsStateWithLifecycle()
                Dialog(
                    onDismissRequest = { showCalendar.value = false },
                    content = {
                        CalendarSection(showCalendar, epgPortableViewModel, monthToCalendarEntries)
                    }
                )
            }
        }
    }
}
