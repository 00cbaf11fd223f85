/*
 * Click handler that passes the channel's EPG navigation model, not its plain navigationModel, to
 * onSelect.
 */
package app.channelselector.ui

import channelselector.ChannelUiModel
import app.common.NavigationModel

internal class PlugNameAction(
    private val onSelect: (NavigationModel) -> Unit,
    private val state: ChannelUiModel
) : () -> Unit {
    override fun invoke() {
        onSelect(state.epgNavigationModel)
    }
}
