package channelselector

/**
 * One item of the channel selector: a channel, a news region promotion or a live event.
 */
interface ChannelSelectorPlug
