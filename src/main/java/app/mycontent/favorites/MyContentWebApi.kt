/*
 * Describes three suspend HTTP calls on a favourite identified by articleId: adding it, removing
 * it, and reading its status. The paths start with "/", so Retrofit resolves them from the root of
 * whichever base URL the service is built with. Responses are decoded by the Moshi converter that
 * the builder registers.
 */
package app.mycontent.favorites

import no.renrolor.tv.library.mycontent.FavoriteStatusDto
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface MyContentWebApi {

    /**
     * With a Unit return type, Retrofit discards the response body. A non-2xx status is thrown as
     * HttpException from the suspend call.
     */
    @Suppress("unused")
    @POST("/minside/api/user/favorites/{articleId}")
    suspend fun addFavorite(@Path("articleId") articleId: String)

    /**
     * Removal is a POST to a path ending in "/delete" rather than an HTTP DELETE. It has the same
     * Unit return and the same exception on a non-2xx status.
     */
    @Suppress("unused")
    @POST("/minside/api/user/favorites/{articleId}/delete")
    suspend fun deleteFavorite(@Path("articleId") articleId: String)

    /**
     * The same path as addFavorite but with GET. The body is decoded into FavoriteStatusDto, and a
     * body that does not match it makes the call throw.
     */
    @GET("/minside/api/user/favorites/{articleId}")
    suspend fun getFavoriteStatus(@Path("articleId") articleId: String): FavoriteStatusDto
}
