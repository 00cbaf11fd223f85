/*
 * Wraps ChannelSelectorViewModel.loadEpgData as a plain () -> Unit, so a remembered instance can
 * be handed to StateContent as its reload callback.
 */
package app.colorful

import channelselector.ChannelSelectorViewModel

internal class LoadEpgDataReference(private val receiver: ChannelSelectorViewModel) : () -> Unit {
    override fun invoke() = receiver.loadEpgData()
}
