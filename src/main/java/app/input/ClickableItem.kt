package app.input

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/**
 * Clickable with [onClick]; without one (null) the item takes no clicks and [orElse] stands in as
 * the handler.
 */
fun Modifier.clickableItem(onClick: (() -> Unit)?, orElse: () -> Unit): Modifier =
    clickable(enabled = onClick != null, onClick = onClick ?: orElse)
