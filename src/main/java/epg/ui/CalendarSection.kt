/*
 * Binds the view model and the dialog flag to the CalendarSection overload that takes the current
 * entry, a date-picked callback and a month callback.
 */
package epg.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

@Composable
internal fun CalendarSection(
    showCalendar: MutableState<Boolean>,
    viewModel: EpgPortableViewModel,
    selectedMonth: State<CalendarEntry>
) {
    CalendarSection(
        selectedMonth.value,
        { date ->
            viewModel.fetchData(date)
            showCalendar.value = false
        },
        FetchCalendarAtMonthRef(viewModel)
    )
}
