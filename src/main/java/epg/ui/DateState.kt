/*
 * Either a real date with display text and today, selected and selectable flags, or the NotADate
 * placeholder.
 */
package epg.ui

import java.time.LocalDate

sealed interface DateState {
    data class RealDate(
        val displayString: String,
        val date: LocalDate,
        val isToday: Boolean,
        val isSelected: Boolean,
        val isSelectable: Boolean
    ) : DateState

    data object NotADate : DateState
}
