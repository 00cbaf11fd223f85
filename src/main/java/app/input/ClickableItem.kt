package app.input

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/**
 * Clickable with [onClick]; without one (null) the item takes no clicks, so that a click goes to
 * the element that holds it ([orElse] is not called).
 */
fun Modifier.clickableItem(onClick: (() -> Unit)?, orElse: () -> Unit): Modifier =
    if (onClick != null) clickable(onClick = onClick) else this
