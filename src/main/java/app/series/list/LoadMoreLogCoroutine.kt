/*
 * Effect block that passes a message to reportNonFatal each time it runs, launched when a
 * load-more row is composed.
 */
package app.series.list

import logging.reportNonFatal
import kotlinx.coroutines.CoroutineScope

internal class LoadMoreLogCoroutine : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    reportNonFatal("Load More item added to Sequential series", "", null)
  }
}
