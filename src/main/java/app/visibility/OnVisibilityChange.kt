package app.visibility

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.onGloballyPositioned

/**
 * Executes the specified [onChange] action when visibility changes.
 * The [onChange] parameter provides a [Float] value of range 0.0-1.0 representing the visibility fraction of the content.
 */
fun Modifier.onVisibilityChanged(onChange: (Float) -> Unit): Modifier = composed {
    val config = VisibilityCompositionLocal.localVisibility.current
    // Remembered separately from the updater, so a new config or callback keeps the last fraction
    // and does not re-fire unchanged values.
    val fraction = remember { mutableStateOf<Float?>(null) }
    // Rebuilt whenever the config or callback identity changes.
    val updater = remember(config, onChange) { VisibilityFractionUpdater(config, onChange, fraction) }
    onGloballyPositioned(updater)
}
