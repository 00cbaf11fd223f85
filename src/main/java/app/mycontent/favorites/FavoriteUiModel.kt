/*
 * Holds whether content is favorited, defaulting to not favorited.
 */
package app.mycontent.favorites

data class FavoriteUiModel(
    val isFavorite: Boolean = false,
)
