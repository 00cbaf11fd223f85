@file:JvmName("ChannelIds")

package epg

import channelselector.ChannelUiModel

/**
 * Boxed [ChannelId] for Java callers, which cannot call the value class constructor.
 */
fun channelIdentifier(id: String): SelrilixIdentifier = ChannelId(id)

/**
 * The channel's [ChannelUiModel.selrilixIdentifier], boxed for Java callers, which cannot call
 * the value class getter.
 */
fun selrilixIdentifierOf(channel: ChannelUiModel): SelrilixIdentifier = channel.selrilixIdentifier
