/*
 * Fills a produceState with trailer playback information for one playable item, fetched from the
 * playback source for a promotion section.
 */
package player

import androidx.compose.runtime.ProduceStateScope
import app.common.PlayableItem
import app.playback.PlaybackSource
import player.trailer.PromotionSection
import no.renrolor.tv.library.player.PlaybackItem

class PlaybackDataProducer(
    private val playableItem: PlayableItem?,
    private val playbackSource: PlaybackSource,
    private val promotionSection: PromotionSection
) : suspend (ProduceStateScope<PlaybackItem?>) -> Unit {

    override suspend fun invoke(scope: ProduceStateScope<PlaybackItem?>) {
        // The state reads null while the fetch below suspends.
        scope.value = null
        // A null playableItem leaves it null without fetching.
        scope.value = playableItem?.let {
            playbackSource.getTrailerPlaybackInformation(playableItem, promotionSection)
        }
    }
}
