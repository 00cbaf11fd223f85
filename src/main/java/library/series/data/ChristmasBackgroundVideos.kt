package library.series.data

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import epg.SeriesId
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Remote config key holding the calendar series' background videos as a JSON list of
 * [ChristmasSeriesBackgroundVideo].
 */
private const val BACKGROUND_VIDEOS_KEY = "androidtv_christmas_background_videos"

private val backgroundVideosJson = Json { ignoreUnknownKeys = true }

/**
 * The background video configured for [seriesId], or null when the remote list is unset, cannot
 * be read, or names no video for that series; the page then shows its ordinary top.
 */
fun ChristmasCalendarConfig.getBackgroundVideo(seriesId: SeriesId): ChristmasSeriesBackgroundVideo? {
    val raw = FirebaseRemoteConfig.getInstance().getString(BACKGROUND_VIDEOS_KEY)
    if (raw.isBlank()) return null
    val videos = try {
        backgroundVideosJson.decodeFromString(ListSerializer(ChristmasSeriesBackgroundVideo.serializer()), raw)
    } catch (e: IllegalArgumentException) {
        // Malformed JSON (SerializationException is one of these) counts as no video.
        return null
    }
    return videos.firstOrNull { it.seriesId.id == seriesId.id }
}
