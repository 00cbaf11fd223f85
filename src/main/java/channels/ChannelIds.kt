package channels

/**
 * The channel ids a notification was sent to: the topic it came from.
 */
fun String.toChannelIds(): List<String> = listOf(this)
