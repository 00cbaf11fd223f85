/*
 * Declares a suspend contract that turns trailer or regular playback requests into player playback
 * data, where either call may return null.
 */
package app.playback

import app.common.PlayableItem
import app.common.PlaybackItem
import player.trailer.PromotionSection

interface PlaybackSource {
  suspend fun getTrailerPlaybackInformation(
    item: PlayableItem,
    promotion: PromotionSection,
  ): no.renrolor.tv.library.player.PlaybackItem?

  suspend fun getPlaybackInformation(
    playable: PlaybackItem,
    playedHistoryId: String?,
    forceRefresh: Boolean,
  ): no.renrolor.tv.library.player.PlaybackItem?
}
