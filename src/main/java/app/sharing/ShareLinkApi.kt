/*
 * Retrofit interface with one suspend GET call that resolves a share link from five optional query
 * parameters; Retrofit leaves out any parameter passed as null.
 */
package app.sharing

import retrofit2.http.GET
import retrofit2.http.Query

import app.deeplink.model.ShareLinkDto

internal interface ShareLinkApi {

    @GET("/tv/sharelinks/se")
    suspend fun getShareLink(
        @Query(value = "s") sharingVipsId: String?,
        @Query(value = "ss") startTime: String?,
        @Query(value = "v") type: String?,
        @Query(value = "autoplay") autoplay: String?,
        @Query(value = "t") timestamp: String?
    ): ShareLinkDto
}
