/*
 * Provides a minimal PlaybackItem for a bare stream. Only the media URL, stream type, seek time,
 * autoplay flag and interactions are supplied, and every other member is a fixed empty or null
 * value. As a plain class it writes its own equals, hashCode and toString in data-class style, and
 * its printed form uses PlaybackData's property names with the fixed values filled in.
 */
package no.renrolor.tv.library.player

import app.common.ImageSelector.Image
import app.player2.PlaybackInteractions
import app.player2.AccessibilityManifests
import epg.PlayerSeekTime
import no.renrolor.tv.core.common.TemplatedLinkDto
import no.renrolor.tv.core.common.model.StreamType
import no.renrolor.tv.library.player.PlaybackMetadataDto.IndexPoint
import no.renrolor.tv.library.player.PlaybackMetadataDto.NextLinks
import java.util.UUID

internal class TestStreamPlaybackData(
    private val mediaUrl: String,
    override val streamType: StreamType,
    private val seekTime: PlayerSeekTime,
    private val playWhenReady: Boolean,
    private val interactions: PlaybackInteractions,
) : PlaybackItem {
    /**
     * These are fixed to empty values, so id, title and indexPoints never tell two instances apart
     * in equals or hashCode.
     */
    override val id: String = ""
    override val title: String = ""
    override val indexPoints: List<IndexPoint> = emptyList()
    private val posterImages: List<Image> = emptyList()
    override val contentId: String? = null
    override val description: String? = null
    override val source: PlayerSeekTime
        get() = seekTime
    override val streamInfo: PlaybackInteractions
        get() = interactions
    override val mediaType: AccessibilityManifests? = null
    override val isAudioOnly: Boolean = false
    /**
     * isLive reports the playWhenReady flag, so a stream asked to start at once reads as live.
     */
    override val isLive: Boolean
        get() = playWhenReady
    override val isPlayable: Boolean = false
    override val uuid: UUID? = null
    override val shareUrl: String?
        get() = mediaUrl
    override val imageUrl: String? = null
    override val templatedLink: TemplatedLinkDto? = null
    override val subtitleTracks: List<Image>?
        get() = posterImages
    override val category: String? = null
    override val nextLinks: NextLinks? = null

    override val subtitle: String? = null

    /**
     * Only mediaUrl, streamType, seekTime, playWhenReady and interactions can differ between
     * instances, because the other compared fields are constants. An instance is never equal to a
     * PlaybackData, even with the same values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TestStreamPlaybackData) return false
        return id == other.id &&
            title == other.title &&
            mediaUrl == other.mediaUrl &&
            streamType == other.streamType &&
            seekTime == other.seekTime &&
            playWhenReady == other.playWhenReady &&
            indexPoints == other.indexPoints &&
            interactions == other.interactions &&
            posterImages == other.posterImages
    }

    // Hashes the same way as PlaybackData, with the fixed fields contributing their constant values
    override fun hashCode(): Int {
        // Every field that equals compares is folded in, so equal instances get equal hashes.
        // Nullable members add 0 when null, which they always are here.
        var result = id.hashCode()
        result = 31 * result + (contentId?.hashCode() ?: 0)
        result = 31 * result + title.hashCode()
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + mediaUrl.hashCode()
        result = 31 * result + streamType.hashCode()
        result = 31 * result + seekTime.hashCode()
        result = 31 * result + playWhenReady.hashCode()
        result = 31 * result + indexPoints.hashCode()
        // epgUrl is always null
        result = 31 * result
        result = 31 * result + (mediaType?.hashCode() ?: 0)
        result = 31 * result + isAudioOnly.hashCode()
        // isLive2vod is always false
        result = 31 * result + false.hashCode()
        result = 31 * result + isPlayable.hashCode()
        result = 31 * result + interactions.hashCode()
        result = 31 * result + (nextLinks?.hashCode() ?: 0)
        result = 31 * result + (templatedLink?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + posterImages.hashCode()
        result = 31 * result + (uuid?.hashCode() ?: 0)
        result = 31 * result + (category?.hashCode() ?: 0)
        return result
    }

    /**
     * Fields that are fixed in this class are printed as the literals null and false.
     */
    override fun toString(): String =
        "TestStreamPlaybackData(id=$id, seriesId=null, title=$title" +
            ", subtitle=null, ageRating=null, mediaUrl=$mediaUrl, streamType=$streamType, seekTime=$seekTime" +
            ", playWhenReady=$playWhenReady, indexPoints=$indexPoints" +
            ", epgUrl=null, accessibilityManifests=null, isChannel=false, isLive2vod=false, isEpisodeInSeries=false, interactions=" +
            "$interactions, nextLinks=null, progressLink=null, thumbnailsUrl=null, posterImages=$posterImages" +
            ", drmUuid=null, mainCategory=null)"
}
