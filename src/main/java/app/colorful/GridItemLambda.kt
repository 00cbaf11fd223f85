/*
 * Span function that makes a grid item fill every column of its row; addSection uses it for error
 * messages.
 */
package app.colorful

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class GridItemLambda : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val spanScope = p1 as LazyGridItemSpanScope
        val totalSpan = spanScope.maxLineSpan
        return GridItemSpan(totalSpan)
    }
}
