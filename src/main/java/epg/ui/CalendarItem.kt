package epg.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.compose3.StyledText
import app.theme.TypographyStyles

/** The day dropdown's last entry, which opens the calendar: its text. */
@Composable
internal fun CalendarItemText() {
    StyledText(
        text = "Kalender",
        color = { white },
        style = TypographyStyles.cache.current.label2,
    )
}

/** The day dropdown's last entry: its leading calendar icon. */
@Composable
internal fun CalendarItemIcon() {
    Icon(Icons.Filled.DateRange, contentDescription = null)
}
