/*
 * Retrofit calls that read, save and delete one favourite, each sent to a full URL given by the
 * caller.
 */
package no.renrolor.tv.library.mycontent

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Url

public interface FavoriteService {
    @GET
    public suspend fun getFavorite(@Url url: String): Response<SingleFavoriteDto>

    @PUT
    public suspend fun putFavorite(
        @Url url: String,
        @Body body: SingleFavoriteDto.PutFavoriteBody = SingleFavoriteDto.PutFavoriteBody(null)
    )

    @DELETE
    public suspend fun deleteFavorite(@Url url: String)
}
