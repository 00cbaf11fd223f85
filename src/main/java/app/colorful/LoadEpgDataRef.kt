/*
 * Function object that reloads EPG data on the given channel selector view model each time it is
 * invoked.
 */
package app.colorful

import channelselector.ChannelSelectorViewModel

internal class LoadEpgDataRef(private val viewModel: ChannelSelectorViewModel) : () -> Unit {
    override fun invoke() = viewModel.loadEpgData()
}
