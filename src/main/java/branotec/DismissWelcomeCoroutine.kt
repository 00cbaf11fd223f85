/*
 * When run as a coroutine, calls the dismiss callback only if the seen flag is still false at that
 * moment.
 */
package branotec

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

public class DismissWelcomeCoroutine(
    private val onDismiss: () -> Unit,
    private val hasSeenState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!hasSeenState.value) {
            onDismiss()
        }
    }
}
