package app.tracking

import app.analytics.SnowplowTracker
import app.mycontent.favorites.FavoriteContext
import app.common.PlayableItem
import app.player.ui2.PlugType
import app.player.ui2.LansaTorPlugUiModel
import app.player2.PlayerFlowProvider
import com.snowplowanalytics.snowplow.event.Structured

class PlayerFlowTracker(
    private val tracker: SnowplowTracker,
    private val playerFlowProvider: PlayerFlowProvider,
) {
    private val buffer: MutableList<PlayableItem> = mutableListOf()
    private val history: MutableList<PlayableItem> = mutableListOf()

    /**
     * A plug in the watch-more list was added to favorites; the label names the plug, its
     * position and the program playing when it was recommended.
     */
    fun trackAddFavorite(model: LansaTorPlugUiModel, position: Int) {
        val recommendedAfterProgramId = playerFlowProvider.readyFlow().value?.id ?: ""
        Structured(FavoriteContext.WATCH_MORE.context, "add-favorite")
            .label(buildTrackingQuery(model, position, recommendedAfterProgramId, null))
            .let(tracker::track)
    }

    /** The credits' label was dismissed; the label names the program playing. */
    fun trackDismissed() {
        val recommendedAfterProgramId = playerFlowProvider.readyFlow().value?.id ?: ""
        Structured(FavoriteContext.WATCH_MORE.context, "dismiss")
            .label("recommendedAfterProgramID:$recommendedAfterProgramId")
            .let(tracker::track)
    }

    /** A plug in the watch-more list was clicked. */
    fun trackClick(model: LansaTorPlugUiModel, position: Int) = track("click", model, position, null)

    /** A plug in the watch-more list was shown. */
    fun trackImpression(model: LansaTorPlugUiModel, position: Int) = track("impression", model, position, null)

    /** The trailer of a plug in the watch-more list started. */
    fun trackTrailerStarted(model: LansaTorPlugUiModel, position: Int) = track("trailer-started", model, position, true)

    private fun track(action: String, model: LansaTorPlugUiModel, position: Int, interactionTarget: Boolean?) {
        val recommendedAfterProgramId = playerFlowProvider.readyFlow().value?.id ?: ""
        Structured(FavoriteContext.WATCH_MORE.context, action)
            .label(buildTrackingQuery(model, position, recommendedAfterProgramId, interactionTarget))
            .let(tracker::track)
    }

    companion object {
        fun buildTrackingQuery(
            model: LansaTorPlugUiModel,
            position: Int,
            recommendedAfterProgramId: String,
            interactionTarget: Boolean?,
        ): String = buildString {
            // Builds a semicolon-separated key:value query, e.g.
            // "seriesID:abc;position:2;recommendedAfterProgramID:p1;interactionTarget:video".
            append(
                when (model.plugType) {
                    PlugType.Program -> "programID:${model.id}"
                    PlugType.Series -> "seriesID:${model.id}"
                }
            )
            append(";position:$position")
            append(";recommendedAfterProgramID:$recommendedAfterProgramId")
            // Null leaves the interactionTarget key out entirely; true maps to "video", false to
            // "keyart".
            interactionTarget?.also { append(";interactionTarget:${if (it) "video" else "keyart"}") }
            // The videoID key is appended only when the model has a trailer with a video id.
            model.trailer?.id?.also { append(";videoID:$it") }
        }
    }
}
