/*
 * Wraps MyContentDataSource to build and advance FavoriteState2 values for a profile, and defines
 * ActionResult, the outcome type of the favourite action classes.
 */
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
     * Null and ErrorState always count as a different profile, even when the ids would match.
     */
    fun isSameProfile(state: FavoriteState2?, profile: ActiveProfile): Boolean {
        return if (state is FavoriteState2.SuccessState) {
            state.profile.profileId == profile.profileId
        } else {
            false
        }
    }

    /**
     * Without a next link, or when fetching fails and fetchPageFromLink returns null, the
     * unchanged state comes back.
     */
    suspend fun fetchNext(state: FavoriteState2.SuccessState): FavoriteState2.SuccessState {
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
     * Loads the first page of favourites for a profile that has no state yet.
     */
    suspend fun getInitialStateForProfile(profile: ActiveProfile): FavoriteState2 =
        myContentDataSource.fetchFavourites(profile = profile, minListSize = 0)

    /**
     * Reloads from the first page until at least as many favourites as currently held are present;
     * an ErrorState reloads only the first page.
     */
    suspend fun fetchFavouritesForPage(state: FavoriteState2): FavoriteState2 {
        return myContentDataSource.fetchFavourites(
            profile = state.profile,
            minListSize = when (state) {
                is FavoriteState2.SuccessState -> state.favorites.size
                is FavoriteState2.ErrorState -> 0
            },
        )
    }
}
