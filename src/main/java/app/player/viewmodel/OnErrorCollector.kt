package app.player.viewmodel

/**
 * Publishes the view model's error state when an error is caught.
 */
class OnErrorCollector(val viewModel: PlayerViewModel) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) {
        // tryEmit does not suspend, so if the flow cannot take the value it is dropped; the
        // throwable itself is not passed on.
        viewModel.errors.tryEmit(Unit)
    }
}
