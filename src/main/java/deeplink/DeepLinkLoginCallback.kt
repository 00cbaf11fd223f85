package deeplink

import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.film.ui2.FilmComposables
import logging.reportNonFatal

/**
 * Shared callback for the deep link login flow; [kind] selects which handler runs.
 */
class DeepLinkLoginCallback(private val kind: Int) : (Any?) -> Any? {

    /**
     * Kind 0 expects a Throwable and reports it as non-fatal. Any other kind expects a LazyGridScope, and a
     * mismatch throws ClassCastException.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val throwable = value as Throwable
            reportNonFatal("Could not handle deeplink from login", "", throwable)
            Unit
        }

        else -> {
            val scope = value as LazyGridScope
            val itemContent = FilmComposables.itemsContent
            scope.items(count = 12, itemContent = itemContent)
            Unit
        }
    }
}
