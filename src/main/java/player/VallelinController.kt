package player

/**
 * The player's way into the game (ValleLin): a run of seeks, counted by
 * [player.ui2.VallelinSeekAction], starts a journey into it, and the next seek in the player ends
 * the journey, so one run of seeks opens the game once.
 */
class VallelinController {

    /** True from the game's start until the next seek in the player. */
    var onJourney: Boolean = false
        private set

    /** Starts a journey, [openGame] opening the game, unless one is under way. */
    fun startVallelinJourney(openGame: () -> Unit) {
        if (onJourney) return
        onJourney = true
        openGame()
    }

    fun endVallelinJourney() {
        onJourney = false
    }
}
