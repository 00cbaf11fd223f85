/*
 * Holds a label, its date and whether it is selected.
 */
package epg.ui

import java.time.LocalDate

data class DropdownMenuItem(
    val label: String,
    val date: LocalDate,
    val isSelected: Boolean
)
