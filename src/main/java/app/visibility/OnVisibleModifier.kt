package app.visibility

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * Executes the specified [onVisible] action when the element becomes 80% visible.
 * The [onVisibleDelay] delays the visibility callback.
 */
fun Modifier.onVisible(onVisibleDelay: Long, onVisible: () -> Unit): Modifier = composed {
    val isVisible = remember { mutableStateOf(false) }
    // Keyed on the flag, so each change cancels the running continuation and starts a fresh one.
    LaunchedEffect(isVisible.value) {
        onVisibleContinuation(onVisibleDelay, onVisible, isVisible)
    }
    val threshold = 0.8f
    // With threshold 0.8, a fraction of 0.79 counts as hidden and 0.8 as visible.
    val updater = remember(threshold) { ({ fraction: Float -> isVisible.value = fraction >= threshold }) }
    onVisibilityChanged(updater)
}
