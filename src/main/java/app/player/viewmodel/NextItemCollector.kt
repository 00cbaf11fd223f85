package app.player.viewmodel

/**
 * Navigates to the current item's navigation model, or requests the next episode when there is none.
 */
class NextItemCollector(val viewModel: PlayerViewModel) : suspend (Boolean) -> Unit {
    override suspend fun invoke(shouldFetchNext: Boolean) {
        // A false value does nothing; the navigation model takes precedence over the next-episode
        // request.
        if (shouldFetchNext) {
            val navigationModel = viewModel.playerInteractionController.nextNavigation
            if (navigationModel != null) {
                viewModel.navigationEvents.emit(navigationModel)
            } else {
                viewModel.stopChannel.emit(Unit)
            }
        }
    }
}
