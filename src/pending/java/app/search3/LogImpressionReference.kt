package app.search3

import app.search.SearchClickable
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
), Function1<SearchClickable, Unit> {
  /**
   * Forwards each shown item to logImpression on the bound view model.
   */
  override fun invoke(item: SearchClickable) {
    (receiver as SearchViewModelPortable).logImpression(item)
  }
}
