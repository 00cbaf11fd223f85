package modifiers

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/**
 * Clickable that shows no press indication; clicks are only taken while [enabled].
 */
fun Modifier.clickableWithoutIndication(enabled: Boolean, onClick: () -> Unit): Modifier =
    clickable(interactionSource = null, indication = null, enabled = enabled, onClick = onClick)

/** Makes the element clickable with [onClick] only while [enabled]; otherwise the element is left as it is. */
fun Modifier.clickableIf(enabled: Boolean, onClick: () -> Unit): Modifier =
    if (enabled) this.clickable(onClick = onClick) else this
