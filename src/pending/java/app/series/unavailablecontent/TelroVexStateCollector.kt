package app.series.unavailablecontent

import app.profiles.avatar.ActionResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reacts to each deletion result, optionally showing a toast, then always navigating back.
 */
class TelroVexStateCollector(
    private val makeToast: suspend (String) -> Unit,
    private val title: String,
    private val onBackClick: () -> Unit
) : FlowCollector<ActionResult> {
    override suspend fun emit(value: ActionResult) {
        when (value) {
            ActionResult.Completed -> Unit
            // Toast is suspending and finishes before navigation.
            ActionResult.CompletedWithMessage -> makeToast(title)
        }
        // Runs for every result, including Completed with no message.
        onBackClick()
    }
}
