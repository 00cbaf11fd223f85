/*
 * Declares the Retrofit endpoints for radio favourites: adding and reading one favourite by user,
 * content type and content id, and deleting by a full URL.
 */
package no.renrolor.tv.library.mycontent

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Url

interface MyContentRadioApi {
    @Suppress("LongParameterList")
    @PUT("/radio/userdata/{userId}/favourites/{favouriteContentType}/{contentId}")
    suspend fun addRadioFavourite(
        @Path("userId") userId: String,
        @Path("favouriteContentType") favouriteContentType: String,
        @Path("contentId") contentId: String,
        @Body favoritesRequest: FavoriteDto.FavoriteDtoMarker,
    ): ManualFavouriteResponseDto

    /**
     * Wrapping in Response means HTTP error codes do not throw; callers inspect the status.
     */
    @Suppress("LongParameterList")
    @GET("/radio/userdata/{userId}/favourites/{favouriteContentType}/{contentId}")
    suspend fun getRadioFavourite(
        @Path("userId") userId: String,
        @Path("favouriteContentType") favouriteContentType: String,
        @Path("contentId") contentId: String
    ): Response<SingleFavoriteDto>

    @DELETE
    suspend fun deleteFavourite(
        @Url deleteFavouriteUrl: String,
    )
}
