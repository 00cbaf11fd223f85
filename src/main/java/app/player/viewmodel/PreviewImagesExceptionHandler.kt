/*
 * Reports any uncaught coroutine failure it receives as a non-fatal error under the message
 * "Failed to initialize preview images".
 */
package app.player.viewmodel

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import logging.reportNonFatal

/**
 * Coroutines look handlers up by CoroutineExceptionHandler.Key, so the key passed in decides
 * whether this element is used.
 */
internal class PreviewImagesExceptionHandler(
    key: CoroutineContext.Key<*>,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable,
    ) {
        reportNonFatal(
            "Failed to initialize preview images",
            "",
            exception,
        )
    }
}
