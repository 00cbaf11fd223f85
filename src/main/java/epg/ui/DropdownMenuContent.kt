/*
 * Fills a dropdown menu with one row per day item, followed by a final calendar row with an icon.
 * Every row's click runs its own callback first and then sets the shared expanded state to false,
 * which closes the menu.
 */
package epg.ui

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlinx.collections.immutable.ImmutableList

@Composable
internal fun DropdownMenuContent(
    items: ImmutableList<DropdownMenuItem>,
    expanded: MutableState<Boolean>,
    onClick: () -> Unit,
    onDropdownItemClick: (DropdownMenuItem) -> Unit
) {
    for (item in items) {
        val dropdownContent: @Composable () -> Unit = { DropdownItemContent(item) }
        // This is keyed on expanded, the callback and the item, so each row's click lambda is
        // rebuilt only when one of those three changes.
        val onItemClick = remember(expanded, onDropdownItemClick, item) {
            {
                onDropdownItemClick(item)
                expanded.value = false
            }
        }
        DropdownMenuItem(text = dropdownContent, onClick = onItemClick)
    }
    // Last entry opens the calendar
    val calendarContent: @Composable () -> Unit = { CalendarItemText() }
    // The calendar row has no item, so only the open state and onClick key this lambda.
    val onCalendarClick = remember(expanded, onClick) {
        {
            onClick()
            expanded.value = false
        }
    }
    DropdownMenuItem(
        text = calendarContent,
        onClick = onCalendarClick,
        leadingIcon = { CalendarItemIcon() }
    )
}
