package player

/**
 * The stream a player error happened on: its streaming mode and the CDN serving it.
 */
data class StreamInfo(
    val streamingMode: String,
    val cdnName: String,
)
