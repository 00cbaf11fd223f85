package no.renrolor.tv.library.mycontent

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Throwing methods surface HTTP and network failures as exceptions to callers.
 */
internal interface FavoriteApi {
    /**
     * Fetch favorites for the given user. Specify the max size of page size in [pageSize] param.
     * Use [contentGroup] to filter favorites based on type
     */
    @GET("/tv/userdata/{userId}/favourites")
    @Throws(Exception::class)
    suspend fun getFavorites(
        @Path("userId") userId: String,
        @Query("pageSize") pageSize: Int,
        @Query("contentGroup") contentGroup: String,
    ): FavoriteDto.AllFavoritesDto

    /**
     * Same query as getFavorites, on the manual subpath.
     */
    @GET("/tv/userdata/{userId}/favourites/manual")
    @Throws(Exception::class)
    suspend fun getManualFavorites(
        @Path("userId") userId: String,
        @Query("pageSize") pageSize: Int,
        @Query("contentGroup") contentGroup: String,
    ): FavoriteDto.AllFavoritesDto

    @Throws(Exception::class)
    @GET
    suspend fun getNextFavorites(
        @Url nextFavoritesUrl: String,
        @Query("contentGroup") contentGroup: String,
    ): FavoriteDto.AllFavoritesDto

    /**
     * Delete favorite content from a users library.
     */
    @DELETE
    @Throws(Exception::class)
    suspend fun deleteFavourite(
        @Url deleteFavouriteLink: String,
    )

    /**
     * Downgrades the favorite at [downgradeFavoriteLink].
     */
    @PUT
    @Throws(Exception::class)
    suspend fun downgradeFavorite(
        @Url downgradeFavoriteLink: String,
        @Body favoritesRequest: FavoriteDto.FavoriteDtoMarker,
    )

    /**
     * Adds or updates the favorite at [favoriteLink].
     */
    @PUT
    @Throws(Exception::class)
    suspend fun updateFavorite(
        @Url favoriteLink: String,
        @Body favoritesRequest: FavoriteDto.FavoriteDtoMarker,
    )
}
