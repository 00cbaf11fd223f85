/*
 * Asks onAction to load more through OnLoadMore, passing the LoadMore item's loadMoreLink.
 */
package app.episode2

import season.model.SeasonItem
import series.common.SeriesUiEvent

internal class ShowPromotionAction(
    val onAction: (SeriesUiEvent) -> Unit,
    val promotion: SeasonItem.LoadMore,
) : () -> Unit {
    override fun invoke() {
        onAction(SeriesUiEvent.OnLoadMore(promotion.loadMoreLink))
    }
}
