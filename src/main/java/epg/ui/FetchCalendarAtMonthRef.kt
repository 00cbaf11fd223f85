/*
 * Passes each requested YearMonth to the view model's fetchCalendarAtMonth.
 */
package epg.ui

import java.time.YearMonth

internal class FetchCalendarAtMonthRef(
    private val viewModel: EpgPortableViewModel
) : Function1<YearMonth, Unit> {

    override fun invoke(it: YearMonth) {
        viewModel.fetchCalendarAtMonth(it)
    }
}
