/*
 * Applies colors for a watch-from-beginning step. With a non-null index, the service's colors
 * follow the given content id at once. With null, any running color job is cancelled and replaced
 * by a new one that restores the defaults.
 */
package app.livetv

import epg.ChannelId
import selrilix.SelrilixService
import selrilix.SetDefaultColorsCoroutine
import kotlinx.coroutines.launch

internal class WatchFromBeginningContinuation(
    private val index: Int?,
    private val viewModel: SelrilixService,
    private val contentId: String,
) {
    fun run() {
        val index = index
        if (index != null) {
            viewModel.setSelrilixBasedOnContent(ChannelId(contentId), shouldDelay = false)
        } else {
            viewModel.job?.cancel()
            viewModel.job = viewModel.coroutineScope.launch { SetDefaultColorsCoroutine(viewModel).run() }
        }
    }
}
