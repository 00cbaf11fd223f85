package app.episode2

import season.model.SeasonItem
import series.common.SeriesUiEvent

class ShowPromotionAction(
    val onAction: (SeriesUiEvent) -> Unit,
    val promotion: SeasonItem.LoadMoreItem,
) : () -> Unit {
    /**
     * Passes the item's loadMoreLink so the next page is fetched.
     */
    override fun invoke() {
        onAction(SeriesUiEvent.OnLoadMore(promotion.loadMoreLink))
    }
}
