package modifiers

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/**
 * Clickable that shows no press indication; clicks are only taken while [enabled].
 */
fun Modifier.clickableWithoutIndication(enabled: Boolean, onClick: () -> Unit): Modifier =
    clickable(interactionSource = null, indication = null, enabled = enabled, onClick = onClick)
