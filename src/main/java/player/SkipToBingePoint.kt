package player

/**
 * Seeks to the binge point of the playing item: the start of its "next up" interaction, from
 * which the next episode is offered. Does nothing when the item has no binge interaction.
 */
fun ExoPlayerState.skipToBingePoint() {
    val bingePoint = playerFlowProvider.mediaItemFlow().value?.interactions?.bingeInteraction?.startTime ?: return
    seekTo(bingePoint.inWholeMilliseconds)
}
