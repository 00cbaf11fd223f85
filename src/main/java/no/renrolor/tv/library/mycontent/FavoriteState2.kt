package no.renrolor.tv.library.mycontent

import app.profile.data.ActiveProfile

/**
 * Every result, success or failure, carries the profile it was loaded for.
 */
sealed interface FavoriteState2 {
    val profile: ActiveProfile

    data class Success(
        override val profile: ActiveProfile,
        val favorites: List<FavoriteDto>,
        val nextLink: FavoriteDto.FavoritePagingLinks?,
    ) : FavoriteState2

    data class Error(
        override val profile: ActiveProfile,
        val error: Throwable
    ) : FavoriteState2
}
