package app.channelselector.ui

import channelselector.ChannelUiModel
import app.common.NavigationModel

/**
 * Click handler that opens the channel through navigationModel.
 */
internal class PlugOpenAction(
    private val onSelect: (NavigationModel) -> Unit,
    private val state: ChannelUiModel
) : () -> Unit {
    override fun invoke() {
        onSelect(state.navigationModel)
    }
}
