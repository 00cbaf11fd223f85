package no.renrolor.tv.library.mycontent

import app.profile.data.ActiveProfile

/**
 * Every result, success or failure, carries the profile it was loaded for.
 */
sealed interface FavoriteState2 {
    val profile: ActiveProfile

    /**
     * The state that follows this one once [newState] has been loaded; the newly loaded state
     * replaces it.
     */
    fun update(newState: FavoriteState2): FavoriteState2 = newState

    data class SuccessState(
        override val profile: ActiveProfile,
        val favorites: List<FavoriteDto>,
        val nextLink: FavoriteDto.FavoritePagingLinks?,
    ) : FavoriteState2

    data class ErrorState(
        override val profile: ActiveProfile,
        val error: Throwable
    ) : FavoriteState2
}
