/*
 * Adapts a SearchViewModelTv into a ContentItem callback that forwards each item to
 * trackSnowplowEvent.
 */
package app.feature.imagecaption

import app.search.SearchViewModelTv
import search.model.ContentItem

class LogImpressionReference(
    private val receiver: SearchViewModelTv,
) : (ContentItem) -> Unit {
    override fun invoke(contentItem: ContentItem) = receiver.trackSnowplowEvent(contentItem)
}
