package effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope

/**
 * Like LaunchedEffect, but skips the first composition: block runs only when key1 changes after
 * that.
 */
@Composable
fun LaunchedUpdateEffect(key1: Any?, block: suspend CoroutineScope.() -> Unit) {
    val isFirstComposition = remember { mutableStateOf(true) }
    LaunchedEffect(key1) {
        if (isFirstComposition.value) {
            isFirstComposition.value = false
        } else {
            block()
        }
    }
}
