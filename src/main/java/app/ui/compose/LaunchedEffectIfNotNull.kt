package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.CoroutineScope

/**
 * [LaunchedEffect] keyed on [value] that runs [block] only while the value is non-null. Each new
 * non-null value restarts it; a null value cancels a running block and starts nothing.
 */
@Composable
fun <T : Any> LaunchedEffectIfNotNull(value: T?, block: suspend CoroutineScope.(T) -> Unit) {
    LaunchedEffect(value) {
        if (value != null) block(value)
    }
}
