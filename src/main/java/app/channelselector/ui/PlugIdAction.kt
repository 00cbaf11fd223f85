/*
 * Click handler that passes the live plug's navigationModel to onSelect each time it is invoked.
 */
package app.channelselector.ui

import channelselector.ChannelSelectorLivePlug
import app.common.NavigationModel

internal class PlugIdAction(
    private val onSelect: (NavigationModel) -> Unit,
    private val state: ChannelSelectorLivePlug
) : () -> Unit {
    override fun invoke() {
        onSelect(state.navigationModel)
    }
}
