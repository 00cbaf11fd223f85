/*
 * On construction, starts collecting the region and session flows in the given scope. Each
 * non-null value from either flow calls loadEpgData, so both flows can trigger reloads.
 */
package channelselector

import flow.collectIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull

internal class ChannelSelectorViewModelCollector(
    private val scope: CoroutineScope,
    private val viewModel: ChannelSelectorViewModel,
) {
    init {
        viewModel.telteRoStorage.observeRegion()
            .filterNotNull()
            .collectIn(scope) {
                viewModel.loadEpgData()
            }

        // This collector runs independently of the region one above, so an event on each flow
        // reloads twice.
        viewModel.loginRepository.sessionFlow
            .filterNotNull()
            .collectIn(scope) {
                viewModel.loadEpgData()
            }

    }
}
