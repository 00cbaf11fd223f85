package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope

/**
 * [LaunchedEffect] keyed on [key] whose [block] gets a state that outlives the runs, first holding
 * [initial]: a block that stores the key there reads the key of the run before on its next run.
 */
@Composable
fun <T> LaunchedEffectWithPrevious(initial: T?, key: T, block: suspend CoroutineScope.(MutableState<T?>) -> Unit) {
    val previous = remember { mutableStateOf(initial) }
    LaunchedEffect(key) { block(previous) }
}
