/*
 * Handles any throwable by setting the flag to false; the error itself is dropped.
 */
package branotec

import androidx.compose.runtime.MutableState

public class ResetFlagCoroutine(private val flagState: MutableState<Boolean>) : suspend (Throwable) -> Unit {
    override suspend fun invoke(throwable: Throwable) {
        flagState.value = false
    }
}
