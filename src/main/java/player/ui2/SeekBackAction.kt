package player.ui2

class SeekBackAction(
    private val seekBarState: PlayerSeekBarMobileState
) : () -> Unit {

    /**
     * The seek position starts at 0, so there is always a position to seek back from.
     */
    public override fun invoke() {
        val playbackViewModel = seekBarState.playerState
        val position = playbackViewModel.seekPositionState.value
        if (position != null) {
            // Seeks 12000 back from the current position, in the units of seekPositionState (ms).
            playbackViewModel.seekTo(position - 12000)
        }
    }
}
