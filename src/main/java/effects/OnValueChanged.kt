package effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState

/**
 * Runs [onChanged] after the composition in which [value] (or [key]) is first seen and after each
 * composition that changes it; the latest [onChanged] is the one that runs.
 */
@Composable
fun OnValueChanged(value: Any?, key: Any?, onChanged: () -> Unit) {
    val current = rememberUpdatedState(onChanged)
    LaunchedEffect(value, key) {
        current.value()
    }
}
