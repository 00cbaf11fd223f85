/*
 * Reports any uncaught coroutine failure it receives as a non-fatal error under the message
 * "Interactions failed".
 */
package app.player.viewmodel

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import logging.reportNonFatal

/**
 * Coroutines look handlers up by CoroutineExceptionHandler.Key, so the caller's key decides
 * whether this element is used.
 */
class InteractionExceptionHandler(
    key: CoroutineContext.Key<*>,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable,
    ) {
        reportNonFatal(
            "Interactions failed",
            "",
            exception,
        )
    }
}
