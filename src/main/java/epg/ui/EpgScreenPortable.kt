/*
 * Hosts the portable EPG screen: a day picker on top and, below it, a body chosen by the view
 * model's content state. The view model, tracker and service come from Koin. Navigation events
 * from the view model are forwarded to onNavigate for as long as the screen is composed. A
 * calendar dialog opens over the screen while a saveable flag is set, and picking a date closes it
 * before the view model is told.
 */
package epg.ui

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.fillMaxSize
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
import ui.animation.slideUpAndFadeInDefault
import app.error.ui.ErrorViewMobile
import app.navigation3.ActionLambda
import app.ui.compose.Loader
import selrilix.SelrilixService
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun EpgScreenPortable(
    onNavigate: (NavigationModelPortable) -> Unit,
    onBack: () -> Unit
)
{
    val viewModel: EpgPortableViewModel = koinViewModel()
    val screenTracker: ScreenTracker = koinInject()
    val selrilixService: SelrilixService = koinInject()
    // rememberSaveable keeps the dialog open or closed across configuration changes and process
    // recreation.
    val showDayDropdown = rememberSaveable { mutableStateOf(false) }
    // Collection pauses while the lifecycle is below STARTED, and the last value stays on screen.
    val contentState = viewModel.contentStateFlow.collectAsStateWithLifecycle().value
    val calendarItems = viewModel.calendarItemsFlow.collectAsStateWithLifecycle().value

    // Keyed on the view model, so the collection restarts only if a different instance is
    // injected.
    LaunchedEffect(viewModel)
    {
        // collect suspends for the life of the effect, and events whose navigation is null are
        // ignored.
        viewModel.eventsFlow.events.collect()
        { event ->
            event.navigation?.let(onNavigate)
        }
    }

    Column(
        modifier = Modifier
            .selrilixBackground(0.dp) { medium }
            .fillMaxSize()
    )
    {
        // The third callback flips the dialog flag each time it is invoked, and the fourth passes
        // the chosen date to selectNewDate.
        renderDayDropdown(
            calendarItems,
            onBack,
            { showDayDropdown.value = !showDayDropdown.value },
            { viewModel.selectNewDate(it) }
        )

        // The when is exhaustive over the sealed EpgUiState, so adding a state forces a branch
        // here. On error, the retry action calls fetchData.
        when (contentState)
        {
            is EpgUiState.Error -> ErrorViewMobile(
                contentState.errorUiModel,
                viewModel::fetchData
            )

            is EpgUiState.Loading -> Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            )
            {
                Loader()
            }
            is EpgUiState.Success -> renderChannelList(
                contentState.channels,
                viewModel::onProgramItemClick,
                viewModel::onCompoundItemClick,
                ActionLambda(2, screenTracker, selrilixService),
                slideUpAndFadeInDefault()
            )
        }
    }

    // The dialog exists in composition only while the flag is true, and both dismissal and date
    // selection clear it.
    if (showDayDropdown.value)
    {
        // viewState is collected only while the dialog is shown.
        val calendarEntry = viewModel.viewState.collectAsStateWithLifecycle()
        val onDismissRequest = { showDayDropdown.value = false }

        Dialog(
            onDismissRequest = onDismissRequest
        )
        {
            CalendarSection(
                calendarEntry.value,
                { date ->
                    showDayDropdown.value = false
                    // The flag is cleared first, so the dialog closes before the view model
                    // handles the new date.
                    viewModel.onPressSelectView(date)
                },
                viewModel::fetchCalendarAtMonth
            )
        }
    }
}
