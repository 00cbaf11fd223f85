package app.compose.animation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

/**
 * [AnimatedVisibility] driven by a nullable value: shown while [value] is non-null. The last
 * non-null value is kept, so [content] stays composed with it while the [exit] transition runs
 * after [value] turns null.
 */
@Composable
fun <T : Any> AnimatedNullableVisibility(
    value: T?,
    modifier: Modifier,
    enter: EnterTransition,
    exit: ExitTransition,
    content: @Composable AnimatedVisibilityScope.(T) -> Unit,
) {
    var lastValue by remember { mutableStateOf(value) }
    if (value != null) lastValue = value
    AnimatedVisibility(visible = value != null, modifier = modifier, enter = enter, exit = exit) {
        lastValue?.let { content(it) }
    }
}
