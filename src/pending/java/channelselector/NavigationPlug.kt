package channelselector

/**
 * Base for channel selector plugs whose navigation model is a ScheduleItemType.
 */
abstract class NavigationPlug(val navigationModel: ScheduleItemType) : ChannelSelectorPlug
