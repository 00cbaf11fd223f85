package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

/**
 * Like [LaunchedEffect], but runs [block] through [repeatOnLifecycle], so it
 * only runs while the current lifecycle is at least [minState].
 *
 * Defaults to [Lifecycle.State.STARTED].
 *
 * @param key1 Restarts the effect when it changes.
 * @param key2 Restarts the effect when it changes.
 * @param minState Lifecycle state at which [block] runs.
 * @param block Suspend work to repeat while the lifecycle is at least [minState].
 */
@Composable
fun LaunchedEffectWithLifecycle(
    key1: Any?,
    key2: Boolean? = null,
    minState: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend CoroutineScope.() -> Unit
) {
    // The owner is a key below, so a new owner restarts the effect and re-attaches to its
    // lifecycle.
    val lifecycleOwner = LocalLifecycleOwner.current

    // Restarts when a key, the lifecycle owner or the min state changes.
    LaunchedEffect(key1, key2, lifecycleOwner, minState) {
        // repeatOnLifecycle suspends until the lifecycle is destroyed, cancelling block below
        // minState and restarting it on re-entry.
        lifecycleOwner.repeatOnLifecycle(minState, block)
    }
}
