package app.player2

/**
 * The PlayerController of the player scope: controls the one shared player through its commands.
 * selectManifest sets the current media item's stream again, so the player picks its manifest anew.
 */
class ReaderStore(
    private val commands: PlayerCommands,
    private val flows: PlayerFlowProvider,
) : PlayerController {
    override fun resume() = commands.play()

    override fun pause() = commands.pause()

    override fun close() = commands.release()

    override suspend fun selectManifest() {
        flows.mediaItemFlow().value?.let(commands::setStream)
    }
}
