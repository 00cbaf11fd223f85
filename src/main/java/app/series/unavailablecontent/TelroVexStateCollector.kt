/*
 * Handles each LoadResult from the delete flow. A Failure shows a toast with the stored title
 * text, and a Success shows nothing. Both then call onBackClick.
 */
package app.series.unavailablecontent

import app.profiles.avatar.LoadResult
import kotlinx.coroutines.flow.FlowCollector

class TelroVexStateCollector(
    private val makeToast: suspend (String) -> Unit,
    private val title: String,
    private val onBackClick: () -> Unit
) : FlowCollector<LoadResult> {
    override suspend fun emit(value: LoadResult) {
        when (value) {
            LoadResult.Success -> Unit
            LoadResult.Failure -> makeToast(title)
        }
        // Runs for every result, including Success with no message.
        onBackClick()
    }
}
