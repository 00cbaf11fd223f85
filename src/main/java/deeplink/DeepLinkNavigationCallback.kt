/*
 * Dispatches on kind: 0 reports a Throwable as non-fatal, 1 returns the extraLarge shape of
 * NrkShapes, and any other kind sets popUpTo(0) inclusive on a NavOptionsBuilder.
 */
package deeplink

import androidx.navigation.NavOptionsBuilder
import app.theme.NrkShapes
import logging.reportNonFatal

/**
 * Shared callback for the deep link screen; [kind] selects which handler runs.
 */
class DeepLinkNavigationCallback(private val kind: Int) : (Any?) -> Any? {

    /**
     * Each branch casts value to the type its kind expects, so a wrong type throws
     * ClassCastException.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val throwable = value as Throwable
            reportNonFatal("Could not get program context from deep link", "", throwable)
            Unit
        }

        1 -> {
            val shapes = value as NrkShapes
            shapes.extraLarge
        }

        else -> {
            val builder = value as NavOptionsBuilder
            builder.popUpTo(0) { inclusive = true }
            Unit
        }
    }
}
