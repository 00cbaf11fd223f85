/*
 * Read-only contract for something the player can show and play. It gives identity (id, uuid,
 * contentId), display text and images, next links and index points, and flags for live, audio-only
 * and playable state. It also carries the stream type, seek source, subtitle images and the
 * templated link for tracking and navigation.
 */
package no.renrolor.tv.library.player

import app.common.ImageSelector

import epg.PlayerSeekTime

import app.player2.AccessibilityManifests
import app.player2.PlaybackInteractions

import java.util.UUID

import no.renrolor.tv.core.common.TemplatedLinkDto
import no.renrolor.tv.core.common.model.StreamType

interface PlaybackItem {
    val source: PlayerSeekTime
    val id: String
    val title: String
    val subtitle: String?
    val description: String?
    val imageUrl: String?
    val shareUrl: String?
    val nextLinks: PlaybackMetadataDto.NextLinks?
    val indexPoints: List<PlaybackMetadataDto.IndexPoint>
    val category: String?
    val mediaType: AccessibilityManifests?
    val isPlayable: Boolean
    val isLive: Boolean
    val isAudioOnly: Boolean
    val subtitleTracks: List<ImageSelector.Image>?
    val streamType: StreamType
    val contentId: String?
    val uuid: UUID?
    val streamInfo: PlaybackInteractions?
    val templatedLink: TemplatedLinkDto?
}
