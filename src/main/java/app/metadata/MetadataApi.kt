package app.metadata

import no.renrolor.tv.library.player.PlaybackMetadataDto
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Playback metadata for one item, fetched from the item's metadata link.
 */
interface MetadataApi {
    /**
     * The client names the caller; the two flags ask for purchase and availability details; a
     * null age restriction or content group leaves that filter out.
     */
    @GET
    suspend fun getPlaybackMetadata(
        @Url url: String,
        @Query("client") clientId: String,
        @Query("purchases") purchases: Boolean,
        @Query("availabilities") availabilities: Boolean,
        @Query("ageRestriction") ageRestriction: String?,
        @Query("contentGroup") contentGroup: String?,
    ): PlaybackMetadataDto
}
