/*
 * Binds the view model's logImpression as a one-argument function; each invocation forwards the
 * shown content item to the bound receiver to record an impression.
 */
package app.search3

import search.model.ContentItem
import app.search.SearchViewModelPortable
import kotlin.jvm.internal.FunctionReference

class LogImpressionReference(
  receiver: SearchViewModelPortable,
) : FunctionReference(
    1,
    receiver,
    SearchViewModelPortable::class.java,
    "logImpression",
    "logImpression(Lno/renrolor/tv/feature/search/ui/model/SearchClickable;)V",
    0,
), Function1<ContentItem, Any?> {
  override fun invoke(item: ContentItem) {
    (receiver as SearchViewModelPortable).logImpression(item)
  }
}
