package no.renrolor.tv.library.mycontent

import app.profile.data.ActiveProfile

internal class MyContentRepository(
    val myContentDataSource: MyContentDataSource,
) {
    sealed interface ActionResult {
        data class Success(
            val isFavourite: Boolean,
            val deleteFavoriteLink: String?,
        ) : ActionResult

        data class Error(
            val error: Throwable,
        ) : ActionResult
    }


    /**
     * Error states and a null state never count as the same profile, even if the profile id
     * matches.
     */
    fun isSameProfile(state: FavoriteState?, profile: ActiveProfile): Boolean {
        return if (state is FavoriteState.SuccessState) {
            state.profile.profileId == profile.profileId
        } else {
            false
        }
    }

    /**
     * With no next link, or when the page fetch fails, the unchanged state is returned.
     */
    suspend fun fetchNext(state: FavoriteState.SuccessState): FavoriteState.SuccessState {
        return state.nextLink?.next
            ?.let { next ->
                myContentDataSource.fetchPageFromLink(
                    profile = state.profile,
                    link = next,
                    previousList = state.favorites,
                )
            }
            ?: state
    }

    /**
     * After an error, only the first page is fetched; after success, at least as many items as
     * were loaded are fetched again.
     */
    suspend fun fetchFavouritesForPage(state: FavoriteState): FavoriteState {
        return myContentDataSource.fetchFavourites(
            profile = state.profile,
            minListSize = when (state) {
                is FavoriteState.SuccessState -> state.favorites.size
                is FavoriteState.ErrorState -> 0
            },
        )
    }
}
