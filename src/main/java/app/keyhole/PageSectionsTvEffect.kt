/*
 * Sets the collapsed state to true when the flag is false and leaves it untouched otherwise.
 */
package app.keyhole

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.invoke(
        it: Boolean,
        collapsed: MutableState<Boolean>,
) {
    when (it) {
        false -> collapsed.value = true
        else -> {}
    }
}
