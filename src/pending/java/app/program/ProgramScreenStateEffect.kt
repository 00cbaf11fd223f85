package app.program

/**
 * Effect that calls onCreated when the screen enters the composition.
 */
class ProgramScreenStateEffect(
    private val state: ProgramScreenViewModel,
) {
    /**
     * Forwards to onCreated with no guard, so each call runs it again.
     */
    suspend fun run() {
        state.onCreated()
    }
}
