package app.feature.imagecaption

import app.search.SearchViewModelTv
import no.renrolor.tv.feature.search.ui.model.SearchClickable

/**
 * Forwards every impression reported by the content to the view model's impression logging.
 */
class LogImpressionReference(
    private val receiver: SearchViewModelTv,
) : (SearchClickable) -> Unit {
    override fun invoke(contentItem: SearchClickable) = receiver.logImpression(contentItem)
}
