package no.renrolor.tv.library.mycontent

/**
 * Toggles the favorite once the observed state after login is [FavoriteState.NotFavorite].
 */

class AutoFavoriteAfterLoginContinuation(
    private val viewModel: FavoriteViewModel,
) : suspend (FavoriteState) -> Unit {
    /**
     * Any other state leaves the favorite untouched, so toggling never removes an existing
     * favorite after login.
     */
    override suspend fun invoke(state: FavoriteState) {
        // The when is exhaustive over the sealed interface, so adding a new state forces a
        // decision here.
        when (state) {
            is FavoriteState.NotFavorite -> {
                viewModel.toggleFavorite() }
            is FavoriteState.Error, is FavoriteState.Favorite,  is FavoriteState.NeedsLogin, FavoriteState.NotInitialized -> {
                // no action for the other states
            }
        }
    }
}
