/*
 * Fills a lazy container chosen by kind. With 0, the argument is a LazyListScope, and one item is
 * added per FeatureFlagUiModel section. Otherwise, it is a LazyGridScope that gets a header item
 * followed by one item per recommendation. items, itemClick and itemContent are cast to whatever
 * each branch needs.
 */
package app.ui.featureflags

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.internal.composableLambdaInstance
import cg.RecommendationsModel
import app.ui.grid.GridItemSpanLambda
import app.ui.recommendations.SectionItemLambdaContent
import app.ui.recommendations.SectionItemLambdaHeader
import app.ui.recommendations.SectionItemLambdaKey
import kotlinx.collections.immutable.ImmutableList

class SectionLazyContent(
    val items: Any,
    val itemClick: (Any?) -> Any?,
    val itemContent: Function<*>,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as LazyListScope
                val items = items as ImmutableList<FeatureFlagUiModel>
                // With a null key, items are identified by position, and every content type is
                // null because SectionItemLambda kind 0 defers to NullKeyLambda; itemClick becomes
                // the flag toggle.
                scope.items(
                    count = items.size,
                    key = null,
                    contentType = SectionItemLambda(0, NullKeyLambda, items),
                    itemContent = FeatureFlagItemContent(
                            items,
                            itemClick,
                            itemContent as Function2<Any?, Any?, Any?>,
                            0
                        )
                )
            }
            else -> {
                val scope = p1 as LazyGridScope
                val sessionRecommendationSeasonModel = items as RecommendationsModel
                // The header is added before the recommendations, so it comes first in the grid.
                scope.item(
                    span = GridItemSpanLambda(5),
                    content = SectionItemLambdaHeader()
                )
                val list = sessionRecommendationSeasonModel.recommendations
                scope.items(
                    count = list.size,
                    key = SectionItemLambdaKey(list),
                    itemContent = SectionItemLambdaContent(
                            list,
                            itemClick,
                            itemContent as Function0<Any?>
                        )
                )
            }
        }
        return Unit
    }
}
