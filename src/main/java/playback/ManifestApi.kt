package playback

import no.renrolor.tv.library.player.PlaybackManifestDto
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The playback manifest of one item, fetched from the manifest link named in its metadata.
 */
interface ManifestApi {
    /**
     * A null parental rating, content group or hdr leaves that parameter out.
     */
    @GET
    suspend fun getStream(
        @Url url: String,
        @Query("resolution") resolution: String,
        @Query("drm") drm: Boolean,
        @Query("enableSubtitles") enableSubtitles: Boolean,
        @Query("parentalRatings") parentalRatings: String?,
        @Query("contentGroup") contentGroup: String?,
        @Query("hdr") hdr: String?,
    ): PlaybackManifestDto
}
