/*
 * Builds a coroutine block that sets the given flag to true when run.
 */
package series.tv

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

@Suppress("FunctionName")
internal fun SeriesScreenShowSuspendLambda(state: MutableState<Boolean>): suspend CoroutineScope.() -> Unit =
    { state.value = true }
