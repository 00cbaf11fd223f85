package avatarpicker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.CoroutineScope

/** Runs [block] once [condition] has become true (and not again while it stays true). */
@Composable
fun LaunchedEffectIfTrue(condition: Boolean, block: suspend CoroutineScope.() -> Unit) {
    if (condition) LaunchedEffect(Unit, block)
}
