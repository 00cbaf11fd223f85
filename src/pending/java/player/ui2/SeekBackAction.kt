package player.ui2

class SeekBackAction(
    private val seekBarState: PlayerSeekBarMobileState
) : () -> Unit {

    /**
     * Does nothing when there is no current position yet.
     */
    public override fun invoke() {
        val playbackViewModel = seekBarState.playbackViewModel
        val position = playbackViewModel.currentPosition.value
        if (position != null) {
            // Seeks 12000 back from the current position, in the units of currentPosition.
            playbackViewModel.seekTo(position - 12000)
        }
    }
}
