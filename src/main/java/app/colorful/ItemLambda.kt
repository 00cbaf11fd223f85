/*
 * Lambda chosen by kind: 0 returns a span of the full row width, 1 reads the id of a
 * LiveChannelDto.Channel, and any other kind turns on clipping for a graphics layer. addSection
 * uses kind 0 for section titles.
 */
package app.colorful

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.ui.graphics.GraphicsLayerScope
import no.renrolor.tv.core.common.model.LiveChannelDto

internal class ItemLambda(
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (this.kind) {
        0 -> {
            val lazyGridItemSpanScope = p1 as LazyGridItemSpanScope
            val maxLineSpan = lazyGridItemSpanScope.maxLineSpan
            GridItemSpan(maxLineSpan)
        }
        1 -> (p1 as LiveChannelDto.Channel).id
        else -> {
            val graphicsLayerScope = p1 as GraphicsLayerScope
            val g = graphicsLayerScope
            g.clip = true
            Unit
        }
    }
}
