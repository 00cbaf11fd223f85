package channelselector

/**
 * Day on which the next program of a channel without transmission starts.
 */
enum class DayLabel {
    Today,
    Tomorrow,
}
