package channelselector

/**
 * Base for channel selector plugs whose type is a ScheduleItemType.
 */
abstract class NavigationPlug(val type: ScheduleItemType) : ChannelSelectorPlug

/** True when any plug in the list is of the given type. */
fun List<NavigationPlug>.containTypes(type: ScheduleItemType): Boolean = any { it.type == type }
