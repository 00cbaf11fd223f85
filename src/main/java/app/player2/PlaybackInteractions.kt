/*
 * Groups optional binge and recommend-next interactions with seek-to interactions.
 */
package app.player2

data class PlaybackInteractions(
    val bingeInteraction: BingeInteraction?,
    val recommendNextInteraction: RecommendNextInteraction?,
    val seekToInteractions: List<SeekToInteraction>,
)
