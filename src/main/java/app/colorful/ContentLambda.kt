/*
 * Implements, in one Function1 class, a resume effect that reports the first channel, a draw
 * callback and a recommendations grid body. judge is the callback each branch hands data to, and
 * renderer is the state or animation it reads. StateContent uses kind 0 as its
 * LifecycleResumeEffect body.
 */
package app.colorful

import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import app.film.ui.RecommendationsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.callbacks.RecommendationCardContent
import channelselector.ChannelSelectorState
import channelselector.ChannelUiModel
import epg.ChannelId

// Shared body for several lambdas; kind selects which one runs.
internal class ContentLambda(
    private val kind: Int,
    private val judge: Function1<Any?, Any?>,
    private val renderer: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            // Kind 0: p1 is the effect scope and is not read; nothing is loaded if the state is
            // not SuccessState, its plug list is empty, or its first plug is not a ChannelUiModel.
            0 -> {
                val owner = this.judge
                val current = this.renderer as ChannelSelectorState
                if (current is ChannelSelectorState.SuccessState) {
                    val channel = current.plugs.firstOrNull() as? ChannelUiModel
                    if (channel != null) {
                        owner.invoke(ChannelId(channel.channelId))
                    }
                }
                // The returned pause or dispose action does nothing, so pausing needs no cleanup.
                return EmptyDisposable()
            }
            1 -> {
                // Kind 1: p1 must be a DrawScope; after the rect is drawn, judge receives the
                // native canvas to draw on.
                val drawScope = p1 as DrawScope
                val animatedSource = this.renderer as InfiniteTransition.TransitionAnimationState<*, *>
                drawScope.drawRect(
                    color = Color.Black,
                    alpha = (animatedSource.value as Number).toFloat() * 0f,
                )
                val canvas = drawScope.drawContext.canvas.nativeCanvas
                this.judge.invoke(canvas)
                return Unit
            }
            else -> {
                // Grid body. renderer must be a RecommendationsState.Success, or the cast throws.
                val scope = p1 as LazyGridScope
                val v = this.renderer as RecommendationsState
                val size = (v as RecommendationsState.Success).recommendations.size
                // Each card is clickable and passes its recommendation to judge; the remembered
                // int state starts at 2 for each item.
                scope.items(
                    count = size,
                    itemContent = { index ->
                        val item = v.recommendations[index]
                        Box(Modifier.clickable { judge(item) }) { RecommendationCardContent(item, remember { mutableIntStateOf(2) }) }
                    }
                )
                return Unit
            }
        }
    }
}
