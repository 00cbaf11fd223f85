/*
 * Holds one calendar page: its day cells, its header labels and title, and the neighbouring
 * months.
 */
package epg.ui

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import java.time.YearMonth

internal data class CalendarEntry(
    val dates: ImmutableList<DateState>,
    val monthAndYear: String,
    val days: PersistentList<String>,
    val previous: YearMonth,
    val next: YearMonth
)
