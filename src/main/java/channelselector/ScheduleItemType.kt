package channelselector

/**
 * Kind of a row in the channel list.
 */
enum class ScheduleItemType {
    CHANNEL,
    NEWS_REGION_SALE,
}
