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
