/*
 * Holds nullable playback metadata, including a string map of custom dimensions, as one value.
 */
package app.player2

data class NpawStatistics(
    val customDimensions: HashMap<String, String>?,
    val title: String?,
    val mediaId: String?,
    val channelId: String?,
    val live: Boolean?,
    val assetType: String?,
    val cdnName: String?,
)
