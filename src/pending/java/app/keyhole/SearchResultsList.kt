/*
 * When invoked on a LazyListScope, fills a lazy list with one entry per element of items, so it
 * can be used wherever a LazyListScope content block is expected. Each entry's key, content type
 * and body are delegated to helper objects that all receive the same items list. The body also
 * receives the list state, the click and load-more callbacks, stringResolver and the resources
 * FocusRequester.
 */
package app.keyhole

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusRequester
import app.common.ImageSelector
import kotlinx.collections.immutable.ImmutableList
import search.model.Category
import search.model.EpisodeItem

/**
 * Keeps every value the item body needs as a constructor property, so the single invoke call can
 * hand them all on without capturing outside state.
 */
internal class SearchResultsList(
    val items: ImmutableList<Any>,
    val listState: LazyListState,
    val onPlugClick: (StaticImagePlug) -> Unit,
    val onCategoryClick: (Category) -> Unit,
    val onEpisodeClick: (EpisodeItem) -> Unit,
    val onLoadMore: () -> Unit,
    val onResultClick: (Any) -> Unit,
    val onRecentSearchClick: () -> Unit,
    val stringResolver: Lazy<*>,
    val resources: FocusRequester,
) : Function1<LazyListScope, Unit> {
    /**
     * Registers items.size entries, so an empty items list adds nothing to the lazy list.
     */
    override fun invoke(scope: LazyListScope) {
        // Item count, key, content type and the composable item content.
        scope.items(
            items.size,
            IndexedItemAction(ImageSelector(2), items),
            NameBasedMemberLookup(0, items),
            composableLambdaInstance(
                -1091073711,
                true,
                PageSectionsContent(
                    items,
                    listState,
                    onPlugClick,
                    onCategoryClick,
                    onEpisodeClick,
                    onLoadMore,
                    onResultClick,
                    onRecentSearchClick,
                    stringResolver,
                    items,
                    resources,
                ),
            ),
        )
    }
}
