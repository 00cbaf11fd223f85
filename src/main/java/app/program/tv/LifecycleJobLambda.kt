/*
 * Focus listener that, when an element gains focus, cancels any pending bring-into-view job and
 * launches a new one in the given scope. It stores the new job in shared state so the next focus
 * event can cancel it.
 */
package app.program.tv

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LifecycleJobLambda(
    private val coroutineScope: CoroutineScope,
    private val jobState: MutableState<Job?>,
    private val bringIntoViewRequester: BringIntoViewRequester
) : (FocusState) -> Unit {

    override fun invoke(focusState: FocusState) {
        // Losing focus does nothing, so a scroll job that is still running keeps running.
        if (focusState.isFocused) {
            jobState.value?.cancel()
            jobState.value = coroutineScope.launch {
                bringIntoViewRequester.bringIntoView()
            }
        }
    }
}
