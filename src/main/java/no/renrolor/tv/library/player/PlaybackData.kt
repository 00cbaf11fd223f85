/*
 * Holds what a player needs to start one stream, such as the media URL, seek position, stream
 * type, DRM id, analytics and interaction data, as an immutable data class. It also implements
 * PlaybackItem and answers most of that interface's members through getters over its own
 * constructor properties. A copy with changed properties therefore changes the interface values
 * too.
 */
package no.renrolor.tv.library.player

import app.common.ImageSelector.Image
import app.player2.AccessibilityManifests
import app.player2.PlaybackAnalyticsData
import app.player2.PlaybackInteractions
import app.player2.Statistics
import epg.PlayerSeekTime
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.TemplatedLinkDto
import no.renrolor.tv.core.common.model.StreamType
import no.renrolor.tv.library.player.PlaybackMetadataDto.IndexPoint
import no.renrolor.tv.library.player.PlaybackMetadataDto.NextLinks
import java.util.UUID

data class PlaybackData(
    override val id: String,
    val seriesId: String?,
    override val title: String,
    override val subtitle: String?,
    val ageRating: String?,
    val mediaUrl: String,
    val statistics: Statistics,
    override val streamType: StreamType,
    val seekTime: PlayerSeekTime,
    val playWhenReady: Boolean,
    override val indexPoints: List<IndexPoint>,
    val epgUrl: SimpleLinkDto?,
    val accessibilityManifests: AccessibilityManifests?,
    val isChannel: Boolean,
    val isLive2vod: Boolean,
    val isEpisodeInSeries: Boolean,
    val analyticsData: PlaybackAnalyticsData,
    val interactions: PlaybackInteractions,
    override val nextLinks: NextLinks?,
    val progressLink: TemplatedLinkDto?,
    val thumbnailsUrl: String?,
    val posterImages: List<Image>,
    val drmUuid: UUID?,
    val mainCategory: String?,
) : PlaybackItem {
    /**
     * Each getter reads a constructor property rather than storing its own value, so the generated
     * equals, hashCode and copy already cover it; isAudioOnly and isLive both come from isChannel.
     */
    override val contentId: String?
        get() = seriesId
    override val description: String?
        get() = ageRating
    override val source: PlayerSeekTime
        get() = seekTime
    override val streamInfo: PlaybackInteractions
        get() = interactions
    override val mediaType: AccessibilityManifests?
        get() = accessibilityManifests
    override val isAudioOnly: Boolean
        get() = isChannel
    override val isLive: Boolean
        get() = isChannel
    override val isPlayable: Boolean
        get() = isEpisodeInSeries
    override val uuid: UUID?
        get() = drmUuid
    override val shareUrl: String?
        get() = mediaUrl
    override val imageUrl: String?
        get() = thumbnailsUrl
    override val templatedLink: TemplatedLinkDto?
        get() = progressLink
    override val subtitleTracks: List<Image>?
        get() = posterImages
    override val category: String?
        get() = mainCategory
}
