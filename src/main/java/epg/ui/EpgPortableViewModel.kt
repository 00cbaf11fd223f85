package epg.ui

import androidx.lifecycle.ViewModel
import app.common.LinkFetcher
import app.error.ui.ErrorUiModelMapper
import java.time.LocalDate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The phone guide screen's state. The guide shown follows the selected day.
 */
class EpgPortableViewModel(
    private val linkFetcher: LinkFetcher,
    private val errorUiModelMapper: ErrorUiModelMapper,
) : ViewModel() {

    private val selectedDateState = MutableStateFlow(LocalDate.now())

    /** The day whose guide is shown; today until another day is picked. */
    val selectedDate: StateFlow<LocalDate> = selectedDateState.asStateFlow()

    /** Makes date the shown day, e.g. from the day dropdown. */
    fun selectDate(date: LocalDate) {
        selectedDateState.value = date
    }
}
